/*
 * Declares the server's REST endpoints as a Retrofit interface and builds implementations of it.
 * create pairs a lenient Gson converter with an OkHttp client that logs traffic and adds an Accept
 * header. For authenticated clients it also adds a bearer token, read from SharedPreferencesHelper
 * on every request. Most endpoints return Call<Any>, so Gson hands back generic maps and lists.
 * The companion's status-code constants are what ApiBase uses to sort responses into success,
 * conflict, logout and failure.
 */
package ir.eldaria.client.dao.api

import android.content.Context
import com.google.gson.GsonBuilder
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.RequestAcceptMission
import ir.eldaria.client.dao.model.RequestArriveToStopPoint
import ir.eldaria.client.dao.model.RequestAuthRefresh
import ir.eldaria.client.dao.model.RequestConfirmDelivery
import ir.eldaria.client.dao.model.RequestCreateOrder
import ir.eldaria.client.dao.model.RequestCustomerProfile
import ir.eldaria.client.dao.model.RequestDeliver
import ir.eldaria.client.dao.model.RequestFinishMission
import ir.eldaria.client.dao.model.RequestLog
import ir.eldaria.client.dao.model.RequestMessage
import ir.eldaria.client.dao.model.RequestOrderCancel
import ir.eldaria.client.dao.model.RequestOrderError
import ir.eldaria.client.dao.model.RequestOrderIssue
import ir.eldaria.client.dao.model.RequestOrderPay
import ir.eldaria.client.dao.model.RequestOtpSend
import ir.eldaria.client.dao.model.RequestOtpVerify
import ir.eldaria.client.dao.model.RequestPickup
import ir.eldaria.client.dao.model.RequestProfile
import ir.eldaria.client.dao.model.RequestUpdateReceiver
import ir.eldaria.client.dao.model.RequestVehiclePosition
import ir.eldaria.client.dao.model.RequestVehicleStatus
import ir.eldaria.client.dao.model.ResponseOrderEstimate
import ir.eldaria.client.dao.model.ResponseOrderInvoice
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface WebServiceFactory {
    @POST("Auth/otp/send")
    fun login(@Body otpSend: RequestOtpSend): Call<Any>

    @GET("customer/status")
    fun getCustomerStatus(): Call<Any>

    @POST("customer/profile")
    fun completeCustomerProfile(@Body profile: RequestCustomerProfile): Call<Any>

    @GET("public")
    fun getBaseConfig(): Call<Any>

    /**
     * This and getOrderInvoice return typed calls, so Gson fills ResponseOrderEstimate and
     * ResponseOrderInvoice directly; they cannot go through ApiBase.execute, which takes only
     * Call<Any>.
     */
    @POST("orders/estimate")
    fun estimateOrderPrice(@Body order: RequestCreateOrder): Call<ResponseOrderEstimate>

    @POST("orders")
    fun createCustomerOrder(@Body order: RequestCreateOrder): Call<Any>

    @GET("orders/{id}/invoice")
    fun getOrderInvoice(@Path("id") id: String): Call<ResponseOrderInvoice>

    @GET("orders/{id}/driver")
    fun getOrderDriverInfo(@Path("id") id: String): Call<Any>

    @GET("orders/{id}/driver-contact")
    fun getOrderDriverContact(@Path("id") id: String): Call<Any>

    @GET("orders/{id}/tracking")
    fun getOrderTracking(@Path("id") id: String): Call<Any>

    @POST("orders/{id}/cancel")
    fun cancelCustomerOrder(
        @Path("id") id: String,
        @Body cancelData: RequestOrderCancel
    ): Call<Any>

    @POST("orders/{id}/confirm")
    fun confirmCustomerOrder(@Path("id") id: String): Call<Any>

    @POST("orders/{id}/confirm-loading")
    fun confirmLoading(@Path("id") id: String): Call<Any>

    @POST("orders/{id}/confirm-delivery")
    fun confirmDelivery(
        @Path("id") id: String,
        @Body confirmData: RequestConfirmDelivery
    ): Call<Any>

    @POST("orders/{id}/issue")
    fun reportOrderIssue(
        @Path("id") id: String,
        @Body issueData: RequestOrderIssue
    ): Call<Any>

    @POST("orders/{id}/pay")
    fun payForOrder(
        @Path("id") id: String,
        @Body paymentData: RequestOrderPay
    ): Call<Any>

    @POST("orders/{id}/receiver")
    fun updateOrderReceiver(
        @Path("id") id: String,
        @Body receiverData: RequestUpdateReceiver
    ): Call<Any>

    @GET("profile/{userId}")
    fun profile(@Path("userId") userId: String): Call<Any>

    @Multipart
    @POST("Profile/Image/{userId}")
    fun uploadProfileImage(
        @Path("userId") userId: String,
        @Part file: MultipartBody.Part?
    ): Call<Any>

    @DELETE("profile/Image/{userId}")
    fun deleteProfileImage(@Path("userId") userId: String): Call<Any>

    @PUT("profile/{vehicleId}")
    fun updateProfile(
        @Path("vehicleId") vehicleId: String,
        @Body profile: RequestProfile
    ): Call<Any>

    @POST("Auth/refreshVehicle")
    fun refreshAuthToken(@Body refreshTokenModel: RequestAuthRefresh?): Call<Any>

    @POST("Auth/otp")
    fun otpVerify(@Body otp: RequestOtpVerify?): Call<Any>

    @POST("Auth/logout")
    fun logout(): Call<Any>

    @PUT("Vehicle/{vehicleId}/status")
    fun setVehicleStatus(
        @Path("vehicleId") vehicleId: String,
        @Body trackData: RequestVehicleStatus?
    ): Call<Any>

    @GET("Vehicle/{vehicleId}/status")
    fun getVehicleStatus(@Path("vehicleId") vehicleId: String): Call<Any>

    @POST("Vehicle/{vehicleId}/position")
    fun setVehiclePosition(
        @Path("vehicleId") vehicleId: String,
        @Body trackData: RequestVehiclePosition?
    ): Call<Any>

    @POST("Log")
    fun setLog(
        @Body log: RequestLog?
    ): Call<Any>

    @POST("Message")
    fun setMessage(
        @Body message: RequestMessage?
    ): Call<Any>

    /**
     * PageNumber and PageSize go into the query string: getMessages("v1", 2, 20) asks for
     * Message/Vehicle/v1?PageNumber=2&PageSize=20.
     */
    @GET("Message/Vehicle/{vehicleId}")
    fun getMessages(
        @Path("vehicleId") vehicleId: String,
        @Query("PageNumber") pageNumber: Int,
        @Query("PageSize") pageSize: Int
    ): Call<Any>

    /**
     * Retrofit leaves a null orderId out of the query, so the request then goes to plain "order".
     */
    @GET("order")
    fun getOrderDetail(
        @Query("orderId") orderId: String?
    ): Call<Any>

    @GET("orders/history")
    fun getCustomerOrderHistory(): Call<Any>

    @GET("orders/{id}/status")
    fun getCustomerOrderStatus(@Path("id") id: String): Call<Any>

    /**
     * Retrofit repeats a query name once per parameter: getHistory("v1", "a", "b", 1, 20) requests
     * Order/vehicle/v1?OrderStates=a&OrderStates=b&PageNumber=1&PageSize=20.
     */
    @GET("Order/vehicle/{vehicleId}")
    fun getHistory(
        @Path("vehicleId") vehicleId: String,
        @Query("OrderStates") orderStates1: String,
        @Query("OrderStates") orderStates2: String,
        @Query("PageNumber") pageNumber: Int,
        @Query("PageSize") pageSize: Int
    ): Call<Any>

    /**
     * Same endpoint as getHistory, with two OrderStates values and no paging parameters.
     */
    @GET("Order/vehicle/{vehicleId}")
    fun getMyLastUnDoMission(
        @Path("vehicleId") vehicleId: String,
        @Query("OrderStates") orderStates1: String,
        @Query("OrderStates") orderStates2: String
    ): Call<Any>

    /**
     * Same endpoint again, with three OrderStates values.
     */
    @GET("Order/vehicle/{vehicleId}")
    fun getMyLastMissionForAuth(
        @Path("vehicleId") vehicleId: String,
        @Query("OrderStates") orderStates1: String,
        @Query("OrderStates") orderStates2: String,
        @Query("OrderStates") orderStates3: String
    ): Call<Any>

    @POST("Order/AcceptMission")
    fun flowAcceptMission(
        @Body mission: RequestAcceptMission?
    ): Call<Any>

    @POST("Order/AcceptMissionTimeOut/{orderId}")
    fun flowReject(@Path("orderId") orderId: String?): Call<Any>

    @POST("Order/PickupUpFreight")
    fun flowPickupFreight(
        @Body mission: RequestPickup?
    ): Call<Any>

    @POST("Order/ArrivedToStopPoint")
    fun flowArriveToStopPoint(
        @Body mission: RequestArriveToStopPoint?
    ): Call<Any>

    @POST("Order/DeliverFreight")
    fun flowDeliverFreight(
        @Body mission: RequestDeliver?
    ): Call<Any>

    @POST("Order/Finished")
    fun flowFinished(
        @Body mission: RequestFinishMission?
    ): Call<Any>

    @POST("Order/Error/{vehicleId}")
    fun setOrderError(
        @Path("vehicleId") vehicleId: String?,
        @Body errorData: RequestOrderError?
    ): Call<Any>

    @POST("Order/Sample/{vehicleId}")
    fun getSampleOrder(
        @Path("vehicleId") vehicleId: String?
    ): Call<Any>

    companion object {
        const val BASE_SERVER_PATH = "https://backend.example/public/api/"

        // The Java system property "eldaria.server", when set, points the app at another server,
        // e.g. "http://127.0.0.1:8080/public/api/" for the stand-in on this machine
        val otherServer: String? get() = System.getProperty("eldaria.server")
        // serverPath is re-read each time it is used, so the property must be set before create
        // runs. Retrofit requires the base URL to end in "/", so create throws
        // IllegalArgumentException for a value without one.
        val serverPath: String get() = otherServer ?: BASE_SERVER_PATH

        // The ranges are inclusive: a 404 falls in 400..499 and a 503 in 500..599. ApiBase tests
        // only the 200..299 range, so a 201 counts as success there.
        const val START_RANGE_PROBLEM = 400
        const val END_RANGE_PROBLEM = 499
        const val START_RANGE_ERROR = 500
        const val END_RANGE_ERROR = 599
        const val START_RANGE_SUCCESS = 200
        const val END_RANGE_SUCCESS = 299

        const val CODE_REQUEST_NOT_VALID = 422
        const val CODE_TOO_MANY_REQUEST = 429
        // In ApiBase, through the first execute overload, a 409 reaches onConflict for
        // OnWebServicesResponse delegates; a 401 always triggers onLogOut.
        const val CODE_CONFLICT_NEED_REFRESH = 409
        const val CODE_FORBIDDEN = 403
        const val CODE_UN_AUTH = 401
        const val CODE_WRONG_REQUEST = 405
        const val CODE_BAD_MEDIA_TYPE = 415
        const val CODE_INVALID_DATA = 400
        const val CODE_CREATED = 201
        const val CODE_SUCCESS = 200
        const val CODE_NOT_FOUND = 404
        const val CODE_SERVER_ERROR = 500

        // Builds a new OkHttpClient and Retrofit on each call; isAuth decides only whether
        // requests carry the Authorization header.
        fun create(context: Context, isAuth: Boolean): WebServiceFactory {

            // setLenient makes Gson accept JSON outside the strict standard, such as unquoted
            // names or single-quoted strings.
            val gson = GsonBuilder()
                    .setLenient()
                    .create()

            return Retrofit.Builder()
                    .client(getOkHttpClient(context, isAuth))
                    .baseUrl(serverPath)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(WebServiceFactory::class.java)
        }

        private fun getOkHttpClient(context: Context, isAuth: Boolean): OkHttpClient {
            val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
            // Level BODY logs the request and response lines, headers and bodies; redactHeader
            // masks the Authorization value in those logs.
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            interceptor.redactHeader("Authorization")

            // Application interceptors run in the order they are added, so this one logs each
            // request before the next interceptor adds Authorization and Accept.
            builder.addInterceptor(interceptor)

            // Adds the bearer token for authenticated clients
            builder.addInterceptor { chain ->
                val originalRequest: Request = chain.request()
                val builder: Request.Builder = originalRequest.newBuilder()
                if (isAuth) {
                    // The token is read from preferences on each request, so a token saved after
                    // create is used by the next request without building a new client.
                    val auth = SharedPreferencesHelper(context).sharedPreferencesLoad("token", "")
                    builder.addHeader("Authorization", "Bearer $auth")
                }
                // Every request, authenticated or not, carries this Accept header.
                builder.addHeader("Accept", "application/x-www-form-urlencoded")
                chain.proceed(builder.build())
            }

            // Reads, writes and the whole call are capped at two minutes, while the connect
            // timeout keeps OkHttp's default. A call cut off by these limits fails with an
            // IOException, which ApiBase reports as ERR_SERVER_NOT_RESPONDING.
            builder
                    .readTimeout(2, TimeUnit.MINUTES)
                    .callTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
            return builder.build()

        }
    }
}
