/*
 * Shows a dialog with an animated sun-and-cloud drawable and an optional message. initImage builds
 * the drawable from two resources, and the animation starts after show and stops after dismiss.
 */
package com.solnolia.lib.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import com.solnolia.lib.R
import com.solnolia.lib.databinding.DialogLoadingBinding
import loading.SunCloudDrawable

class LoadingDialog @JvmOverloads constructor(context: Context?) :
    BaseDialog<DialogLoadingBinding?>(context, 0.38f, 0.0f) {
    /**
     * Null until initImage runs; show and dismiss skip start and stop while it is null.
     */
    @JvmField
    var loadingDrawable: SunCloudDrawable? = null
    override fun createBinding(): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(getLayoutInflater())
    }

    override fun initImage() {

        val sunDrawable: Drawable = getContext().getResources().getDrawable(R.drawable.ic_loading_sun);
        val cloudDrawable: Drawable = getContext().getResources().getDrawable(R.drawable.ic_loading_cloud);
        loadingDrawable = SunCloudDrawable(sunDrawable, cloudDrawable)
        binding?.icon?.setImageDrawable(loadingDrawable)
    }

    fun setMessage(msg: String) {
        // An empty message leaves whatever text the layout already shows.
        if (msg.length>0)
            binding?.message?.setText(msg);
    }

    override fun onAttached() {

    }
    override fun dismiss() {
        super.dismiss()
        // Stopped only after the dialog is gone, so the animation runs until it disappears.
        loadingDrawable?.stop()
    }
    override fun show() {
        super.show()
        loadingDrawable?.start()
    }
}
