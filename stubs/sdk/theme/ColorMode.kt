// Stand-in for the Rokt SDK's colour-mode model, ColorMode.
package theme

enum class ColorMode { LIGHT, DARK, SYSTEM }
