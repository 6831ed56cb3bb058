/*
 * Renders one cell of a telemetry table as a full-width column: a faint divider sits above a
 * centered row holding an icon and a line of text. The position picks what the text shows from the
 * current TelemetryData: 0 shows the message count, 1 the message time formatted by
 * getTimeInTable, 2 the step count, and any other position an empty string. Only position 2 shows
 * a visible icon, a 10 dp green up-arrow. Every other position gets a timer icon sized 0 dp, so it
 * takes no room. The layout is emitted by hand through the composer, so each group and node opened
 * on the way down must be closed in reverse order at the end; a mismatch leaves the composition
 * out of step.
 */
package com.zoho.iot.simulator.composeui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.zoho.iot.simulator.R;
import com.zoho.iot.simulator.utils.GetDeviceDetailsKt;
import com.zoho.iot.simulator.viewmodel.TelemetryData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$DataTableUiKt$10 extends Lambda implements Function5 {
    /**
     * One shared instance, because the lambda captures nothing.
     */
    public static final ComposableSingletons$DataTableUiKt$10 INSTANCE = new ComposableSingletons$DataTableUiKt$10();

    @Override
    public Object invoke(Object pos, Object item, Object olditem, Object composer, Object changed) {
        invoke(((Number) pos).intValue(), (TelemetryData) item, (TelemetryData) olditem, (Composer) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * No skip check is made here, so the body runs on every recomposition whatever the flags say.
     */
    public final void invoke(int pos, TelemetryData item, TelemetryData olditem, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-714301315, changed, -1,
                    "com.zoho.iot.simulator.composeui.ComposableSingletons$DataTableUiKt.lambda-18.<anonymous> (DataTableUi.kt:2167)");
        }
        String showData;
        if (pos == 0) {
            showData = String.valueOf(item.getMessageCount());
        } else if (pos == 1) {
            // The message time is turned into its string form before getTimeInTable formats it for
            // the table.
            showData = GetDeviceDetailsKt.getTimeInTable(item.getMessageTime().toString());
        } else if (pos == 2) {
            showData = item.getSteps().toString();
        } else {
            showData = "";
        }
        // A 0 dp size keeps the image in the row but gives it no width or height, so positions
        // other than 2 show text alone.
        float iconSize = pos == 2 ? Dp.constructor_impl(10) : Dp.constructor_impl(0);
        int drawable = pos == 2 ? R.drawable.arrowup_green : R.drawable.timer_vector;

        // Column
        Modifier columnModifier = SizeKt.fillMaxWidth$default(Modifier.Companion_2, 0.0F, 1, null);
        Alignment.Horizontal centerHorizontally = Alignment.Companion_2.getCenterHorizontally();
        Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getCenter();
        // Outer group for the column. Its measure policy centers children vertically and
        // horizontally across the full width.
        composer.startReplaceableGroup(-483455358);
        ComposerKt.sourceInformation(composer, "CC(Column)P(2,3,1)77@3865L61,78@3931L133:Column.kt#2w3rfo");
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, centerHorizontally, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh");
        // The key hash and composition locals are read before the node is emitted, so they
        // describe this place in the tree and can be written onto the node below.
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        Function0<ComposeUiNode> columnFactory = ComposeUiNode.Companion_2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnMaterializer = LayoutKt.modifierMaterializerOf(columnModifier);
        // Layout nodes can only be emitted through an Applier; without one, invalidApplier is
        // called before any node is created.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new layout node is built from the factory. On recomposition the
        // existing node at this position is reused.
        if (composer.getInserting()) {
            composer.createNode(columnFactory);
        } else {
            composer.useNode();
        }
        // The updater writes the measure policy and the resolved composition locals onto the node
        // that was just created or reused.
        Composer columnUpdater = Updater.constructor_impl(composer);
        Updater.set_impl_2(columnUpdater, columnPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
        Updater.set_impl_2(columnUpdater, columnLocals, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
        Function2 setColumnKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash();
        // The key hash is pushed to the node only on insertion or when it differs from the
        // remembered one, so recompositions where nothing changed do not rewrite it.
        if (columnUpdater.getInserting()
                || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(columnKeyHash))) {
            columnUpdater.updateRememberedValue(columnKeyHash);
            columnUpdater.apply(columnKeyHash, setColumnKeyHash);
        }
        // Applies the full-width modifier to the column node before its children are composed.
        columnMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ComposerKt.sourceInformationMarkerStart(composer, 276693656, "C79@3979L9:Column.kt#2w3rfo");
        ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
        // A thin 0.2 dp divider, black at 30% opacity, runs across the top of the cell.
        DividerKt.HorizontalDivider_9IZ8Weo(null, Dp.constructor_impl(0.2F),
                Color.copy_wmQWz5c$default(Color.Companion.getBlack_0d7_KjU(), 0.3F, 0.0F, 0.0F, 0.0F, 14, null),
                composer, 432, 1);

        // Row
        Modifier rowModifier = SizeKt.fillMaxWidth$default(Modifier.Companion_2, 0.0F, 1, null);
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getCenter();
        Alignment.Vertical centerVertically = Alignment.Companion_2.getCenterVertically();
        // The row repeats the column's node setup step for step, but measures its children side by
        // side, centered both ways.
        composer.startReplaceableGroup(693286680);
        ComposerKt.sourceInformation(composer, "CC(Row)P(2,1,3)90@4553L58,91@4616L130:Row.kt#2w3rfo");
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh");
        int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        Function0<ComposeUiNode> rowFactory = ComposeUiNode.Companion_2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = LayoutKt.modifierMaterializerOf(rowModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(rowFactory);
        } else {
            composer.useNode();
        }
        Composer rowUpdater = Updater.constructor_impl(composer);
        Updater.set_impl_2(rowUpdater, rowPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
        Updater.set_impl_2(rowUpdater, rowLocals, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
        Function2 setRowKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash();
        if (rowUpdater.getInserting()
                || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(rowKeyHash))) {
            rowUpdater.updateRememberedValue(rowKeyHash);
            rowUpdater.apply(rowKeyHash, setRowKeyHash);
        }
        rowMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ComposerKt.sourceInformationMarkerStart(composer, -326681643, "C92@4661L9:Row.kt#2w3rfo");
        RowScope rowScope = RowScopeInstance.INSTANCE;
        // The drawable and size were fixed above from the position.
        ImageKt.Image(PainterResources_androidKt.painterResource(drawable, composer, 0), "",
                SizeKt.size_3ABfNKs(Modifier.Companion_2, iconSize), null, null, 0.0F, null, composer, 56, 120);
        long fontSize = TextUnitKt.getSp(12);
        int textAlign = TextAlign.Companion.getCenter_e0LSkKk();
        Modifier textModifier = PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16));
        int overflow = TextOverflow.Companion.getEllipsis_gIe3tQ8();
        // Text is drawn in black at 50% opacity, weight 400, in the zoho_puvi_medium font
        // resource. The last integers are default flags for the TextStyle constructor.
        TextStyle style = new TextStyle(Color.copy_wmQWz5c$default(Color.Companion.getBlack_0d7_KjU(), 0.5F, 0.0F, 0.0F,
                0.0F, 14, null), 0L, new FontWeight(400), null, null,
                FontFamilyKt.FontFamily(FontKt.Font_YpTlLL0$default(R.font.zoho_puvi_medium,
                null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0,
                0, null, 16777178, null);
        // The text is 12 sp, centered, padded 16 dp on every side, and ends in an ellipsis when it
        // overflows.
        TextKt.Text__4IGK_g(showData, textModifier, 0L, fontSize, null, null, null, 0L, null, TextAlign.box_impl(textAlign), 0L,
                overflow, false, 1, 0, null, style, composer, 3120, 3120, 54772);
        // Closing runs in reverse of opening: first the row's content marker and group, then the
        // row node, the row layout group and the row group, then the same sequence for the column.
        ComposerKt.sourceInformationMarkerEnd(composer);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        ComposerKt.sourceInformationMarkerEnd(composer);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Closes the trace event opened at the start, and only when tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    ComposableSingletons$DataTableUiKt$10() {
        // Arity 5: position, current item, previous item, composer and flags.
        super(5);
    }
}
