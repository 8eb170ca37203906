package stampcardmodel

/** The stamp card's help: how it works, and how many stamps earn the reward. */
data class StampCardHelpModel(val title: String, val description: String, val stampsNeeded: Int)
