/*
 * Draws a BarShape with rounded corners. Level markers are drawn first, then the fill, then an
 * optional outline, and sub-shapes last so they sit on top. The Paint passed in is reset and
 * reconfigured from the shape, so any state it had before is lost. The fill and outline passes
 * share that paint. A disabled shape draws nothing.
 */
package com.zoho.iot.simulator.zohochart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.Renderer.IShapeRenderer

class BarShapeRender : IShapeRenderer {
    override fun render(iShape: IShape?, canvas: Canvas?, paint: Paint?) {
        // This is an unchecked cast, so any shape that is not a BarShape throws
        // ClassCastException.
        val barShape = iShape as BarShape
        val gradient = barShape.gradient
        if (!barShape.isEnabled)
            return
        val levelMarkerShapes = barShape.levelMarkerShapes
        if (levelMarkerShapes != null && !levelMarkerShapes.isEmpty()) {
            for (levelMarkerShape in levelMarkerShapes) {
                levelMarkerShape.draw(canvas, paint)
            }
        }
        // The reset comes after the markers because they draw with this same paint and could leave
        // a shader or style behind.
        paint!!.reset()
        if (gradient != null) {
            paint.shader = gradient.applyGradient(barShape.bound, barShape.color)
        }
        // The gradient shader is set before this call, and preparePaint leaves the shader alone,
        // so the gradient survives into the fill pass.
        preparePaint(barShape, paint)
        if (barShape.style == Paint.Style.FILL || barShape.style == Paint.Style.FILL_AND_STROKE) {
            paint.style = Paint.Style.FILL
            // The fill uses a corner radius of 35. With FILL_AND_STROKE, both this pass and the
            // outline pass run.
            canvas!!.drawRoundRect(
                barShape.x,
                barShape.y,
                barShape.x + barShape.width,
                barShape.y + barShape.height,
                35F,
                35F,
                paint
            )
        }
        if (barShape.style == Paint.Style.FILL_AND_STROKE || barShape.style == Paint.Style.STROKE) {
            paint.style = Paint.Style.STROKE
            // The shader is cleared so a gradient from the fill pass does not colour the outline.
            // Alpha is set after colour because setting a colour also replaces alpha.
            paint.shader = null
            paint.color = barShape.strokeColor
            paint.alpha = barShape.strokeAlpha
            canvas!!.drawRoundRect(
                barShape.x,
                barShape.y,
                barShape.x + barShape.width,
                barShape.y + barShape.height,
                10F,
                10F,
                paint
            )
        }
        val subShapes = barShape.subShapes
        if (barShape.subShapes != null) {
            for (subShape in subShapes) {
                subShape.draw(canvas, paint)
            }
        }
    }

    /**
     * Copies anti-alias, colour, stroke width, alpha and style from the shape. Alpha must follow
     * colour, since setColor overwrites alpha.
     */
    fun preparePaint(shape: AbstractShape, paint: Paint) {
        paint.isAntiAlias = shape.isAntiAlias
        paint.color = shape.color
        paint.strokeWidth = shape.strokeWidth
        paint.alpha = shape.alpha
        paint.style = shape.style
    }


    /**
     * Draws a round rect, then a plain rect from top + radius down to bottom, which squares off
     * the lower corners so only the top two stay round.
     */
    private fun drawTopRoundRect(
        canvas: Canvas,
        rect: RectF,
        paint: Paint,
        radius: Float
    ) {
        canvas.drawRoundRect(rect, radius, radius, paint)
        canvas.drawRect(
            rect.left,
            rect.top + radius,
            rect.right,
            rect.bottom,
            paint
        )
    }


}
