/*
 * Runs the restaurant search. The query is trimmed, and the order mode is either uppercased
 * ("delivery" to "DELIVERY") or left null. The page's restaurants come back as
 * RestaurantListCard.Restaurant entries, and errors thrown by the service call pass through
 * uncaught.
 */
package com.telvinor.android.bff.search.datasource

import com.telvinor.android.bff.search.mapper.OrderModeApiMapper
import com.telvinor.android.bff.search.mapper.SearchPageApiMapper
import com.telvinor.android.bff.search.mapper.SearchTypeApiMapper
import com.telvinor.android.bff.search.service.SearchService
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource
import javax.inject.Inject

class SearchRemoteDataSourceImpl @Inject constructor(
    private val service: SearchService,
    private val searchPageMapper: SearchPageApiMapper,
    private val searchTypeMapper: SearchTypeApiMapper,
    private val orderModeMapper: OrderModeApiMapper,
) : SearchRemoteDataSource {
    override suspend fun searchRestaurants(query: String, orderMode: String?) =
        searchPageMapper.mapRestaurants(service.searchRestaurants(query.trim(), orderMode?.let(orderModeMapper::map)))
}
