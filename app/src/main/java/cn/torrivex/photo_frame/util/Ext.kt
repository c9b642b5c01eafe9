/*
 * Shared extension helpers that show short toasts from a Fragment or a Context, launch coroutines
 * on the main dispatcher, and tint drawables by colour and alpha.
 */
package cn.torrivex.photo_frame.util

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 请在此统一初始化使用的扩展函数
 */


fun Fragment.showToast(text:String)= Toast.makeText(requireContext(),text,Toast.LENGTH_SHORT).show()

/**
 * Uses this context directly, while the Fragment version needs an attached fragment because
 * requireContext throws otherwise.
 */
fun Context.showToast(text:String)= Toast.makeText(this,text,Toast.LENGTH_SHORT).show()


/***********************协程相关的balabala************************/

/**
 * 在主线程上启动协程
 */
fun CoroutineScope.launchUI(block: suspend () -> Unit): Job = launch(Dispatchers.Main) { block() }

/***********************协程扩展函数end************************/

/**
 * 根据资源ID和颜色值创建一个带有指定颜色过滤器和透明度的可绘制资源。
 * @param drawableId 可绘制资源的ID
 * @param color 要应用到可绘制资源的颜色
 * @param alpha 可绘制资源的透明度，默认值为255（完全不透明）
 * @return 返回带有指定颜色过滤器和透明度的可绘制资源
 */
fun Resources.getColoredDrawableWithColor(
    @DrawableRes drawableId: Int,
    @ColorInt color: Int,
    alpha: Int = 255
): Drawable {
    val drawable = getDrawable(drawableId)
    // mutate gives this drawable its own state, so the SRC_IN tint, which recolours every pixel
    // and keeps its alpha, does not spread to other drawables loaded from the same resource.
    drawable.mutate().applyColorFilter(color)
    // Alpha runs from 0 to 255, so 128 draws the tinted result about half transparent.
    drawable.mutate().alpha = alpha
    return drawable
}
/**
 * 应用颜色过滤器到一个可绘制资源。
 * @receiver Drawable 要应用颜色过滤器的可绘制资源
 * @param color 要应用到可绘制资源的颜色
 */
fun Drawable.applyColorFilter(@ColorInt color: Int) =
    this.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
