package addressautocompleteargs

/** What the address autocomplete is opened with: the screen that asks. */
data class AddressAutocompleteArgs(val options: Options) {
    data class Options(val screenName: String)
}
