/*
 * Runs a map screen where the user taps an origin and then a destination, sees a straight line
 * between them, submits a request and then follows a fixed sequence of order statuses that ends in
 * a rating dialog. The osmdroid MapView carries one ItemizedIconOverlay for markers, a tap-events
 * overlay, and at most one Polyline tracked in currentPolyline. A PositionProvider feeds location
 * fixes into a single red-circle user marker, and the app's online LiveData starts and stops it.
 * Status changes run on one main-thread Handler: a runnable polls the server, each successful
 * response calls advanceStatus, and advanceStatus re-posts the poll 30 seconds later.
 */
package ir.eldaria.client.view.fragment.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.preference.PreferenceManager

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.databinding.FrgHomeBinding
import ir.eldaria.client.helper.Constant
import ir.eldaria.client.helper.tracker.Position
import ir.eldaria.client.helper.tracker.PositionProvider
import ir.eldaria.client.helper.tracker.PositionProviderFactory
import ir.eldaria.client.view.activity.ActivityMain
import ir.eldaria.client.view.fragment.base.FragmentBase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.min

import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polyline

class FragmentHome : FragmentBase() {

    /**
     * Assigned in onViewCreated; onResume and onPause check isInitialized before using it.
     */
    private lateinit var map: MapView
    private var positionProvider: PositionProvider? = null

    private var originMarker: OverlayItem? = null
    private var destinationMarker: OverlayItem? = null
    /**
     * These two points decide what a map tap does, and setDestination relies on originPoint
     * already being set.
     */
    private var originPoint: GeoPoint? = null
    private var destinationPoint: GeoPoint? = null
    private var currentPolyline: Polyline? = null
    /**
     * Stays null until initMarkerOverlay runs, so every ?. call on it does nothing before then or
     * if map setup threw first.
     */
    private var markerOverlay: ItemizedIconOverlay<OverlayItem>? = null

    private var _binding: FrgHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var delegate: Interaction? = null
    /**
     * Becomes true after the first recenter on a user fix and is reset when the app goes offline,
     * so the next fix after reconnecting recenters the map.
     */
    private var isZoomOnLocation: Boolean = false
    private var locationMarker: OverlayItem? = null
    /**
     * Given to the overlay as its item list; the marker methods here remove items from both this
     * list and the overlay.
     */
    private val markerList = ArrayList<OverlayItem>()
    /**
     * The zoom used by non-overview recentering; every mapSetPosition call overwrites it.
     */
    private var lastZoom = 18.0

    /**
     * Filled in onViewCreated; currentStatusIndex points at the next label to show.
     */
    private var statusTransitions: List<String> = listOf()
    /**
     * Shared by the status poll and the delayed post-rating reset, so
     * removeCallbacksAndMessages(null) cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var statusRunnable: Runnable? = null
    /**
     * The status poll contacts the server only while this is non-null.
     */
    private var currentOrderId: String? = null
    private var currentStatusIndex = 0
    /**
     * Endpoints of the last route drawn, kept so reCenterMap can return to that view.
     */
    private var boundingBoxPointStart: GeoPoint? = null
    private var boundingBoxPointEnd: GeoPoint? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FrgHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize status list
        statusTransitions = listOf(
            getString(R.string.status_waiting_driver),
            getString(R.string.status_loading),
            getString(R.string.status_moving),
            getString(R.string.status_unloading),
            getString(R.string.status_payment),
            getString(R.string.status_rating)
        )

        val ctx = requireContext().applicationContext
        // osmdroid reads its settings from these preferences and sends the user agent with tile
        // requests, so both are set before the map loads tiles.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx))
        Configuration.getInstance().userAgentValue = ctx.packageName

        map = binding.map
        try {
            map.setTileSource(TileSourceFactory.MAPNIK)
            map.setUseDataConnection(true)
            map.setMultiTouchControls(true)
            map.controller.setZoom(18.0)
            // Fixed starting center, shown until a location fix moves the map.
            val defaultCenter = GeoPoint(35.6892, 51.389)
            map.controller.setCenter(defaultCenter)
            
            // The delegate is told before the marker and tap overlays are added.
            delegate?.onMapReady()
            initMarkerOverlay()
            setupMapEvents()
            setupRequestLogic()
            
            // The placeholder image is hidden only when every setup step above completed.
            binding.imgFakeMap.visibility = View.GONE
        } catch (e: Exception) {
            // If any map setup step throws, a static image fills the view instead; the touch
            // listener forwards events to the map and returns false, so it does not consume them.
            binding.imgFakeMap.setImageResource(R.drawable.map)
            binding.imgFakeMap.scaleType = ImageView.ScaleType.FIT_XY
            binding.imgFakeMap.visibility = View.VISIBLE
            binding.imgFakeMap.setOnTouchListener { v, event ->
                binding.map.dispatchTouchEvent(event)
                false
            }
        }

        // A view created again replaces the provider, so the old one's updates are stopped first.
        positionProvider?.stopUpdates()
        // Continuous updates and single-shot fixes are handled alike: both move the user marker.
        positionProvider = PositionProviderFactory.create(requireContext(), object : PositionProvider.PositionListener {
            override fun onPositionUpdate(position: Position) {
                Constant.log("Current Loc SOS:" + position)
                addUserMarker(GeoPoint(position.latitude, position.longitude))
            }

            override fun onLocation(position: Position) {
                addUserMarker(GeoPoint(position.latitude, position.longitude))
            }

            override fun onPositionError(error: Throwable) {
                Constant.log("Position error: ${error.message}")
            }
        })

        // Auto location, observed while this view lives
        App.appIsOnlineLive.observe(viewLifecycleOwner) {
            // Online starts continuous updates and asks for one immediate fix; offline stops
            // updates, removes all markers and the route line, and re-arms the first-fix recenter.
            if (it) {
                positionProvider?.startUpdates()
                positionProvider?.requestSingleLocation()
            } else {
                isZoomOnLocation = false
                positionProvider?.stopUpdates()
                clearMap()
            }
        }
    }

    private fun initMarkerOverlay() {
        markerOverlay = ItemizedIconOverlay(markerList, object : ItemizedIconOverlay.OnItemGestureListener<OverlayItem> {
            // Returning false leaves item taps and long presses unconsumed.
            override fun onItemSingleTapUp(index: Int, item: OverlayItem): Boolean = false
            override fun onItemLongPress(index: Int, item: OverlayItem): Boolean = false
        }, context)
        map.overlays.add(markerOverlay)
    }

    private fun setupMapEvents() {
        val mapEventsReceiver = object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                // Tap cycle: the first tap sets the origin, the second sets the destination and
                // draws the route, and a third clears both and starts a new origin at the tapped
                // point.
                if (originPoint == null) {
                    setOrigin(p)
                } else if (destinationPoint == null) {
                    setDestination(p)
                } else {
                    clearMarkers()
                    setOrigin(p)
                }
                return true
            }

            override fun longPressHelper(p: GeoPoint): Boolean = false
        }
        val mapEventsOverlay = MapEventsOverlay(mapEventsReceiver)
        map.overlays.add(mapEventsOverlay)
    }

    private fun setOrigin(p: GeoPoint) {
        originPoint = p
        // The previous origin marker is removed from the overlay and the list first, so at most
        // one origin marker exists.
        originMarker?.let { markerOverlay?.removeItem(it); markerList.remove(it) }
        originMarker = OverlayItem(getString(R.string.origin_selection), "", p)
        val originBitmap = BitmapFactory.decodeResource(resources, R.drawable.marker_1)
        // Shrunk or enlarged to fit a 60 by 60 pixel box, keeping its aspect ratio.
        originMarker?.setMarker(BitmapDrawable(resources, scaleBitmap(originBitmap, 60)))
        originMarker?.let { markerList.add(it); markerOverlay?.addItem(it) }
        // Coordinates are shown to four decimals, so a latitude of 35.68921 reads 35.6892.
        binding.tvOrigin.text = "مبدا: ${"%.4f".format(p.latitude)}, ${"%.4f".format(p.longitude)}"
        binding.cardDestination.visibility = View.VISIBLE
        map.invalidate()
    }

    private fun setDestination(p: GeoPoint) {
        destinationPoint = p
        destinationMarker?.let { markerOverlay?.removeItem(it); markerList.remove(it) }
        destinationMarker = OverlayItem(getString(R.string.destination_selection), "", p)
        val destBitmap = BitmapFactory.decodeResource(resources, R.drawable.end_point)
        destinationMarker?.setMarker(BitmapDrawable(resources, scaleBitmap(destBitmap, 60)))
        destinationMarker?.let { markerList.add(it); markerOverlay?.addItem(it) }
        binding.tvDestination.text = "مقصد: ${"%.4f".format(p.latitude)}, ${"%.4f".format(p.longitude)}"
        // Safe to unwrap only because the tap handler calls this just after an origin was set.
        drawRoute(originPoint!!, destinationPoint!!)
        // Hides both selection cards and shows the request card, which is the next step.
        binding.cardOrigin.visibility = View.GONE
        binding.cardDestination.visibility = View.GONE
        binding.cardRequest.visibility = View.VISIBLE
        map.invalidate()
    }

    private fun clearMarkers() {
        // Each block runs only when its marker exists, so a point and its label are reset only
        // together with that marker.
        originMarker?.let {
            markerOverlay?.removeItem(it); markerList.remove(it); originMarker = null
            originPoint = null
            binding.tvOrigin.text = getString(R.string.origin_selection)
        }
        destinationMarker?.let {
            markerOverlay?.removeItem(it); markerList.remove(it); destinationMarker = null
            destinationPoint = null
            binding.tvDestination.text = getString(R.string.destination_selection)
        }
        if (currentPolyline != null) {
            map.overlays.remove(currentPolyline)
            currentPolyline = null
        }
        map.invalidate()
    }

    private fun setupRequestLogic() {
        binding.btnSubmitRequest.setOnClickListener {
            // The request goes ahead only with both ends chosen; otherwise a short toast asks for
            // them.
            if (originPoint != null && destinationPoint != null) {
                Toast.makeText(requireContext(), "درخواست شما با موفقیت ثبت شد. منتظر تایید سیستم باشید.", Toast.LENGTH_LONG).show()
                binding.cardRequest.visibility = View.GONE
                startStatusTransitions()
            } else {
                Toast.makeText(requireContext(), "لطفا مبدا و مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startStatusTransitions() {
        binding.cardStatus.visibility = View.VISIBLE
        // Each submission restarts the labels from the first one.
        currentStatusIndex = 0
        val sdf = SimpleDateFormat("yyyy/MM/dd - HH:mm", Locale.getDefault())
        binding.tvDateTime.text = sdf.format(Date())
        // Polls the order status on the server
        statusRunnable = object : Runnable {
            override fun run() {
                // Skips the server call when there is no order id or the fragment is detached; the
                // runnable never re-posts itself, since advanceStatus schedules the next poll.
                if (currentOrderId != null && isAdded) {
                    val call = retrofitService.getCustomerOrderStatus(currentOrderId!!)
                    ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponseWithHeader {
                        override fun onSuccess(response: Any, paginationJson: String) {
                            // Only a successful response moves the status on; failure, logout and
                            // result callbacks do nothing.
                            if (isAdded) advanceStatus()
                        }

                        override fun onFailed(error: String) {}
                        override fun onLogOut() {}
                        override fun onResult(code: Int) {}
                    })
                }
            }
        }
        // The first poll runs on the next pass of the main loop.
        handler.post(statusRunnable!!)
    }

    private fun updateStatusUi(status: String) {
        if (!isAdded) return
        // The label grows over 300 ms, its text changes at the largest size, then it shrinks back
        // over another 300 ms.
        binding.tvStatus.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction {
            binding.tvStatus.text = status
            binding.tvStatus.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
            // The rating dialog opens when the shown text equals the final status string, which
            // happens after the last label is reached.
            if (status == getString(R.string.status_rating)) {
                showRatingDialog()
            }
        }.start()
    }

    private fun showRatingDialog() {
        if (!isAdded) return
        val dialog = DialogRating.newInstance(object : DialogRating.Interaction {
            override fun onRatingSubmit(score: Float, comment: String) {
                Toast.makeText(context, getString(R.string.order_finished), Toast.LENGTH_SHORT).show()
                // After one second the screen returns to origin selection; onDestroyView cancels
                // this if the view is destroyed first.
                handler.postDelayed({
                    if(isAdded) {
                        (requireActivity() as?ActivityMain)?.findViewById<View>(R.id.relMenuList)?.performClick()
                        clearMarkers()
                        binding.cardStatus.visibility = View.GONE
                        originPoint = null; destinationPoint = null
                        binding.cardOrigin.visibility = View.VISIBLE
                        binding.tvOrigin.text = getString(R.string.origin_selection)
                    }
                }, 1000)
            }
        })
        dialog.show(childFragmentManager, "rating")
    }

    fun advanceStatus() {
        // Ignored unless the status card is showing, which happens only after a request is
        // submitted.
        if (binding.cardStatus.visibility != View.VISIBLE) return
        // Drops every pending handler callback, including any queued poll, so at most one poll is
        // scheduled after this call.
        handler.removeCallbacksAndMessages(null)
        // With six labels, the first call shows index 0 and the sixth shows index 5; the index is
        // then 6, so no further poll is posted.
        if (currentStatusIndex < statusTransitions.size) {
            val nextStatus = statusTransitions[currentStatusIndex]
            updateStatusUi(nextStatus)
            currentStatusIndex++
            if (currentStatusIndex < statusTransitions.size) {
                statusRunnable?.let { handler.postDelayed(it, 30000L) }
            }
        }
    }

    fun reCenterMap() {
        // Does nothing until drawRoute has stored both endpoints.
        if (boundingBoxPointStart != null && boundingBoxPointEnd != null) {
            mapSetPosition(true, boundingBoxPointStart!!, boundingBoxPointEnd!!)
        }
    }

    fun showAllPoints() {
        // Existing markers and the route line are cleared, so only the stored track remains.
        clearMap()
        val geoPoints = ArrayList<GeoPoint>()
        // Reads every stored location from the app database on the calling thread; the !! throws
        // if the DAO returns null.
        val positions = App.db.appDao().getAllLocations()!!
        for (data in positions) geoPoints.add(GeoPoint(data.latitude, data.longitude))
        // With no stored locations, nothing is drawn.
        if (geoPoints.isNotEmpty()) {
            currentPolyline = Polyline(map)
            currentPolyline!!.setPoints(geoPoints)
            currentPolyline!!.setColor(Color.argb(150, 0, 0, 0))
            currentPolyline!!.setWidth(8f)
            map.overlays.add(currentPolyline)
        }
    }

    override fun onResume() {
        super.onResume()
        // Updates restart on every resume, whatever the current online state.
        positionProvider?.startUpdates()
        if (::map.isInitialized) map.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (::map.isInitialized) map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        positionProvider?.stopUpdates()
    }

    fun clearMap() {
        // Removes every overlay item, the user marker included, but the marker fields and
        // markerList keep their references.
        markerOverlay?.removeAllItems()
        if (currentPolyline != null) {
            map.overlays.remove(currentPolyline)
            currentPolyline = null
        }
        map.invalidate()
    }

    fun addUserMarker(loc: GeoPoint, txt: String? = "", zoom: Boolean = false) {
        // Only one user marker is kept: the previous one is removed before the new one is added.
        if (locationMarker != null) {
            markerList.remove(locationMarker)
            markerOverlay?.removeItem(locationMarker)
        }
        val redCircle = createRedCircleMarker()
        locationMarker = OverlayItem(txt, txt, loc)
        locationMarker?.setMarker(redCircle)
        markerList.add(locationMarker!!)
        markerOverlay?.addItem(locationMarker!!)
        // The "map_pan" preference defaults to true, so by default every fix recenters; with it
        // off, only the first fix after a reset, or a call with zoom true, recenters.
        val shouldPan = SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("map_pan", true)
        if (shouldPan || zoom || !isZoomOnLocation) {
            // Recenters on the fix at lastZoom without changing the zoom level.
            mapSetPosition(false, loc, loc)
            isZoomOnLocation = true
        }
        map.invalidate()
    }

    private fun createRedCircleMarker(): Drawable {
        val size = 40
        // 40 by 40 pixels: a red disc of radius 18 with a 4-pixel white ring at radius 16 drawn on
        // top.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply { color = Color.RED; style = Paint.Style.FILL; isAntiAlias = true }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2, paint)
        paint.apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 4, paint)
        return BitmapDrawable(resources, bitmap)
    }

    fun toGrayscale(srcImage: Bitmap): Bitmap {
        val grayscaleImage = Bitmap.createBitmap(srcImage.width, srcImage.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(grayscaleImage)
        val paint = Paint()
        val matrix = ColorMatrix()
        // Saturation 0 removes all color while keeping brightness and alpha.
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        paint.colorFilter = filter
        canvas.drawBitmap(srcImage, 0f, 0f, paint)
        return grayscaleImage
    }

    fun addMarker(loc: GeoPoint, title: String, detail: String, isStart: Boolean, isApproved: Boolean = true, numberOfMarker: Int = 0) {
        // While the map view is not shown, this call re-posts itself every second until it is. The
        // retries end once the fragment's view is gone.
        if (!map.isShown) {
            // Retry once the map view is shown
            Handler(Looper.getMainLooper()).postDelayed({
                if (_binding != null) addMarker(loc, title, detail, isStart, isApproved, numberOfMarker)
            }, 1000)
            Constant.log("Map not initialized yet!")
            return
        }

        // Falls back to application resources while the fragment is not visible.
        val r = if (this.isVisible) resources else App.getAppContext().resources

        // Values 1 to 10 pick the matching numbered icon; any other value, including the default
        // 0, uses the end-point icon.
        var markerBmp = when (numberOfMarker) {
            1 -> BitmapFactory.decodeResource(r, R.drawable.marker_1)
            2 -> BitmapFactory.decodeResource(r, R.drawable.marker_2)
            3 -> BitmapFactory.decodeResource(r, R.drawable.marker_3)
            4 -> BitmapFactory.decodeResource(r, R.drawable.marker_4)
            5 -> BitmapFactory.decodeResource(r, R.drawable.marker_5)
            6 -> BitmapFactory.decodeResource(r, R.drawable.marker_6)
            7 -> BitmapFactory.decodeResource(r, R.drawable.marker_7)
            8 -> BitmapFactory.decodeResource(r, R.drawable.marker_8)
            9 -> BitmapFactory.decodeResource(r, R.drawable.marker_9)
            10 -> BitmapFactory.decodeResource(r, R.drawable.marker_10)
            else -> BitmapFactory.decodeResource(r, R.drawable.end_point) }

        var description = ""
        // An unapproved address gets a gray icon and a note appended to its snippet.
        if (!isApproved) {
            markerBmp = toGrayscale(markerBmp)
            description = "( * آدرس دقیق نیست * )"
        }

        val scaled = scaleBitmap(markerBmp, 60)

        val marker = OverlayItem(title, detail + description ,loc)
        marker.setMarker(BitmapDrawable(r, scaled))
        // This marker goes only into the overlay, not into markerList.
        markerOverlay?.addItem(marker)

        // Each added marker recenters the map on itself at lastZoom.
        mapSetPosition(false, loc,loc)
        map.invalidate()

    }

    fun addMarkerTemp(loc: GeoPoint) {
        val circle3Bmp = BitmapFactory.decodeResource(resources, R.drawable.marker_3)
        // Scaled to fit a 50-pixel box, smaller than the 60 pixels used elsewhere.
        val scaledStart = scaleBitmap(circle3Bmp, 50)

        val markerStart = OverlayItem(
            "text1",
            "text1",
            loc
        )
        markerStart.setMarker(BitmapDrawable(resources, scaledStart))

        markerOverlay?.addItem(markerStart)

        // Centers at zoom 11, which becomes the new lastZoom.
        mapSetPosition(false, loc,loc, 11.0)
        map.invalidate()

    }

    private fun mapSetPosition(overview: Boolean, start: GeoPoint, end: GeoPoint, zoom: Double = lastZoom) {
        // Overview centers on the midpoint at zoom 13: start (35.0, 51.0) and end (36.0, 52.0)
        // give center (35.5, 51.5).
        if (overview){
            map.controller.setCenter(GeoPoint((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2))
            map.controller.setZoom(13)
            lastZoom = 13.0
        } else {
            map.controller.setCenter(start)
            // The controller receives the zoom truncated to an int, so 18.7 becomes 18, while
            // lastZoom keeps 18.7.
            map.controller.setZoom(zoom.toInt())
            lastZoom = zoom
        }

    }

    fun drawRoute(startPoint: GeoPoint, endPoint: GeoPoint) {
        // Any previous route line is removed first, so only one line is on the map.
        if (currentPolyline != null) map.overlays.remove(currentPolyline)

        currentPolyline = Polyline(map)
        // A single straight segment between the two points; it does not follow roads.
        currentPolyline!!.setPoints(listOf(startPoint, endPoint))
        currentPolyline!!.setColor(Color.argb(150, 0, 0, 0))
        currentPolyline!!.setWidth(8f)
        map.overlays.add(currentPolyline)

        mapSetPosition(true, startPoint, endPoint)
        // Stored after framing so reCenterMap can return to this view.
        boundingBoxPointStart = startPoint
        boundingBoxPointEnd = endPoint
        map.invalidate()

    }

    /**
     * Draws the same straight line as drawRoute.
     */
    fun offlineRouting(startPoint: GeoPoint, endPoint: GeoPoint) {
        drawRoute(startPoint, endPoint)
    }

    fun routing(startPoint: GeoPoint, endPoint: GeoPoint) {
        val geoPoints = listOf(startPoint, endPoint)
    }

    fun addMarker(loc: GeoPoint, title: String = "") {
        // No icon is set on the item, so the overlay's default marker is drawn.
        val marker = OverlayItem(title, title, loc)
        markerList.add(marker)
        markerOverlay?.addItem(marker)
        map.invalidate()
    }

    fun mapSetPosition(loc: GeoPoint) {
        map.controller.setCenter(loc)
        // Uses a fixed zoom of 16 and leaves lastZoom unchanged.
        map.controller.setZoom(16.0)
        map.invalidate()
    }

    private fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        // Both sides are scaled by the same factor so the larger side becomes maxSize: 120x80 with
        // maxSize 60 gives factor 0.5 and 60x40, and 30x30 is enlarged to 60x60.
        val scaleFactor = min(
            maxSize / bitmap.width.toFloat(),
            maxSize / bitmap.height.toFloat()
        )
        val width = (bitmap.width * scaleFactor).toInt()
        val height = (bitmap.height * scaleFactor).toInt()
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the status poll and the delayed rating reset before the binding is released; the
        // retry in addMarker uses its own Handler and checks _binding instead.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    companion object {
        /**
         * The delegate is stored directly in the field, and arguments is set to an empty Bundle.
         */
        fun newInstance(delegate: Interaction) = FragmentHome().apply {
            this.delegate = delegate
            arguments = Bundle()
        }
    }

    interface Interaction {
        /**
         * Called once per view creation, after the tile source, zoom and center are set but before
         * the overlays are added.
         */
        fun onMapReady()
    }
}
