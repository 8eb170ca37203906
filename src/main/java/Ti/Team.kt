package Ti

/** The team that owns a piece of per-country configuration. */
enum class Team { CORE }
