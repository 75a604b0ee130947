// Stand-in for FlexibleSwitch (com.codersroute:flexiblewidgets), which no registry here serves.
// A plain on/off switch.
package com.codersroute.flexiblewidgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class FlexibleSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs)
