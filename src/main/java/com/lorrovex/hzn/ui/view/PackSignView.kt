/*
 * A frame holding a signature view and a clear button, inflated from a layout. Tapping the button
 * clears the signature. getFile turns the current signature into a bitmap and saves it under a
 * time-stamped PNG name. isEmpty forwards to the signature view.
 */
package com.lorrovex.hzn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorrovex.hzn.R
import com.lorrovex.hzn.utils.DataUtil
import java.io.File

class PackSignView: FrameLayout{

    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs : AttributeSet? = null) : this(context,attrs, 0 )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates with this frame as the root, so the two views below can be found by id straight
        // away.
        inflate(context,R.layout.layout_view_pack_sign,this)
        signView = findViewById(R.id.sv_sign)
        cleanImage = findViewById(R.id.iv_clean)
        cleanImage.setOnClickListener {
            signView.clear()
        }
    }


    val signView : SignatureView
    val cleanImage : ImageView

    fun getFile(): File {
        val bitmap = signView.getTransparentSignatureBitmap()
        // The millisecond timestamp gives each save its own file name, unless two saves fall in
        // the same millisecond.
        return DataUtil.saveSignFile(bitmap,"sign_${System.currentTimeMillis()}.png")
    }



    fun isEmpty(): Boolean = signView.isEmpty()

}
