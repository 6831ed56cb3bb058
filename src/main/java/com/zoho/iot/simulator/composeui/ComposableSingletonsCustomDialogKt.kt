/*
 * Holds thirteen composable lambda instances for a custom dialog. Each is made once, under a fixed
 * integer key with tracking turned off, from the singleton instance of a
 * ComposableSingletons$CustomDialogKt class. Eleven take a RowScope, a composer and flags, and two
 * take only a composer and flags. The field numbers do not follow the class suffixes in order:
 * lambda_2 wraps class 6 and lambda_10 wraps class 2, so check each initializer before changing
 * either side. The unchecked-cast suppression covers the cast of each returned composable lambda
 * to a plain function type.
 */
@file:Suppress("unused", "UNCHECKED_CAST")

package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * As a Kotlin object, its fields are built once, on first access, and shared by every caller.
 */
object `ComposableSingletons$CustomDialogKt` {
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(773755222, false, `ComposableSingletons$CustomDialogKt$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1919417560, false, `ComposableSingletons$CustomDialogKt$6`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-557024507, false, `ComposableSingletons$CustomDialogKt$7`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-249612306, false, `ComposableSingletons$CustomDialogKt$8`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(891319184, false, `ComposableSingletons$CustomDialogKt$9`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1250845160, false, `ComposableSingletons$CustomDialogKt$10`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-943035636, false, `ComposableSingletons$CustomDialogKt$11`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1362534096, false, `ComposableSingletons$CustomDialogKt$12`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1101264040, false, `ComposableSingletons$CustomDialogKt$13`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  /**
   * lambda_10 wraps class 2, not class 10, and keeps the RowScope shape.
   */
  internal val lambda_10: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1129133380, false, `ComposableSingletons$CustomDialogKt$2`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

  /**
   * lambda_11 and lambda_12 are cast to Function2 with no RowScope parameter, unlike the other
   * eleven fields.
   */
  internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(-1407869850, false, `ComposableSingletons$CustomDialogKt$3`.INSTANCE) as Function2<Composer, Int, Unit>

  internal val lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(-655870296, false, `ComposableSingletons$CustomDialogKt$4`.INSTANCE) as Function2<Composer, Int, Unit>

  /**
   * lambda_13 returns to the RowScope shape and wraps class 5.
   */
  internal val lambda_13: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-122418456, false, `ComposableSingletons$CustomDialogKt$5`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
}
