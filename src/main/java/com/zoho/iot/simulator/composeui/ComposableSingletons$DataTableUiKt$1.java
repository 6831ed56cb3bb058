/*
 * Draws one icon of a data table. The index handed in picks a drawable resource, which is shown as
 * a 30 dp image with an empty content description, padded 8 dp above and 4 dp below. A single
 * shared instance serves every call because the lambda holds no state. The boxed invoke only
 * unboxes its arguments and then passes them to the typed invoke, which does the work.
 */
package com.zoho.iot.simulator.composeui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.zoho.iot.simulator.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$DataTableUiKt$1 extends Lambda implements Function3 {
    /**
     * Created once when the class loads, so callers reuse it rather than allocating a lambda for
     * each composition.
     */
    public static final ComposableSingletons$DataTableUiKt$1 INSTANCE = new ComposableSingletons$DataTableUiKt$1();

    @Override
    public Object invoke(Object index, Object composer, Object changed) {
        // These casts throw ClassCastException if the index or flags are not numbers, or if the
        // composer argument is not a Composer.
        invoke(((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int index, Composer composer, int changed) {
        // If the caller's flags say nothing about the index (bits 1 to 3 clear), the composer
        // compares it with the value remembered at this slot and marks it 4 if it differs or 2 if
        // it is the same. Otherwise the caller's flags are kept as they are.
        int dirty = (changed & 0xe) == 0 ? (composer.changed(index) ? 4 : 2) | changed : changed;
        // Skip recomposition when the index is unchanged
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are paired, and both run only while a trace is active, so the
            // skip path leaves nothing open to close.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-730484221, changed, -1,
                        "com.zoho.iot.simulator.composeui.ComposableSingletons$DataTableUiKt.lambda-1.<anonymous> (DataTableUi.kt:652)");
            }
            int drawable;
            // Indices 4 to 6 share the accelerometer icon and 7 to 9 share the gyro icon, so index
            // 5 gives dp_accelero and index 8 gives dp_gyro_blue. Index 14 or any negative index
            // falls through to more_horiz.
            switch (index) {
                case 0:
                    drawable = R.drawable.msg_icon;
                    break;
                case 1:
                    drawable = R.drawable.time_icon;
                    break;
                case 2:
                    drawable = R.drawable.location_icon;
                    break;
                case 3:
                    drawable = R.drawable.altitude_icon;
                    break;
                case 4:
                case 5:
                case 6:
                    drawable = R.drawable.dp_accelero;
                    break;
                case 7:
                case 8:
                case 9:
                    drawable = R.drawable.dp_gyro_blue;
                    break;
                case 10:
                    drawable = R.drawable.step_icon;
                    break;
                case 11:
                    drawable = R.drawable.dp_pir;
                    break;
                case 12:
                    drawable = R.drawable.dp_battery;
                    break;
                case 13:
                    drawable = R.drawable.dp_pressure;
                    break;
                default:
                    drawable = R.drawable.more_horiz;
                    break;
            }
            // painterResource loads the chosen drawable within this composition. The trailing
            // integers are the Compose change and default flags for the call.
            ImageKt.Image(PainterResources_androidKt.painterResource(drawable, composer, 0), "",
                    PaddingKt.padding_qDBjuR0$default(SizeKt.size_3ABfNKs(Modifier.Companion_2,
                    Dp.constructor_impl(30)), 0.0F, Dp.constructor_impl(8), 0.0F, Dp.constructor_impl(4), 5, null),
                    null, null, 0.0F, null, composer, 440, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$DataTableUiKt$1() {
        // Arity 3 matches the index, composer and flags passed to invoke.
        super(3);
    }
}
