/*
 * Draws the leading icon of a table row. Position 0 gives a message icon, 1 a timer, 2 a value
 * icon, and anything else more_horiz, each shown as a 30 dp image padded 4 dp at the start and 12
 * dp at the bottom. The boxed invoke unboxes its arguments and hands them to the typed invoke.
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

final class ComposableSingletons$DataTableUiKt$11 extends Lambda implements Function3 {
    public static final ComposableSingletons$DataTableUiKt$11 INSTANCE = new ComposableSingletons$DataTableUiKt$11();

    @Override
    public Object invoke(Object pos, Object composer, Object changed) {
        invoke(((Number) pos).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int pos, Composer composer, int changed) {
        // Without caller information for the position, the composer compares it with the stored
        // value, giving 4 when it changed and 2 when it did not.
        int dirty = (changed & 0xe) == 0 ? (composer.changed(pos) ? 4 : 2) | changed : changed;
        // Skip recomposition when the position is unchanged
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2056131478, changed, -1,
                        "com.zoho.iot.simulator.composeui.ComposableSingletons$DataTableUiKt.lambda-19.<anonymous> (DataTableUi.kt:2260)");
            }
            int drawable;
            // Example: position 1 gives timer_vector, while 3 or -1 falls through to more_horiz.
            switch (pos) {
                case 0:
                    drawable = R.drawable.message_vector_one;
                    break;
                case 1:
                    drawable = R.drawable.timer_vector;
                    break;
                case 2:
                    drawable = R.drawable.value_vector;
                    break;
                default:
                    drawable = R.drawable.more_horiz;
                    break;
            }
            // The content description is empty. The final integers are the call's change and
            // default flags.
            ImageKt.Image(PainterResources_androidKt.painterResource(drawable, composer, 0), "",
                    PaddingKt.padding_qDBjuR0$default(SizeKt.size_3ABfNKs(Modifier.Companion_2,
                    Dp.constructor_impl(30)), Dp.constructor_impl(4), 0.0F, 0.0F, Dp.constructor_impl(12), 6, null),
                    null, null, 0.0F, null, composer, 440, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$DataTableUiKt$11() {
        // Arity 3: position, composer and flags.
        super(3);
    }
}
