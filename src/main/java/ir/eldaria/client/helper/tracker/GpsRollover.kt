package ir.eldaria.client.helper.tracker

private const val rolloverDate = 1554508800000L
/**
 * 1024 weeks in ms: 1024 × 7 × 86,400,000 = 619,315,200,000.
 */
private const val rolloverOffset = 619315200000L

// Timestamps before the GPS week-number rollover are shifted forward by 1024 weeks.
internal fun Long.correctRollover() =
    if (this < rolloverDate) this + rolloverOffset else this
