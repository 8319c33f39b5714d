package com.syteza.ugame.ui

private const val LIMIT_COUNT = 5
private const val MID_VELOCITY = 200
private const val MIN_VELOCITY = 50

// Middle of the list, aligned down to a multiple of the real data size
fun getInitialPosition(
    adapter: BaseDataBindingRecyclerAdapter,
    targetPosition: Int = 0
): Int {
    val absSize = adapter.getAbsSize()
    val halfSize = adapter.itemCount / 2
    // Example: 1003 items, absSize 10: halfSize 501 aligns to 500. absSize 0 throws
    // ArithmeticException.
    return halfSize - halfSize % absSize + targetPosition
}
