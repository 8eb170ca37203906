package itemselector

/** Where the item selector's last basket request is. */
sealed interface BasketSync {
    object Idle : BasketSync
    object Loading : BasketSync
    object Added : BasketSync
    object Updated : BasketSync
    object Failed : BasketSync
    object RequiresRefresh : BasketSync
}
