/*
 * Keeps the search term, page number, paging flag and accumulated images in a ViewModel, so they
 * survive fragment view recreation. Progress is published through searchState for the fragment to
 * observe. loadNextPage appends each fetched page to images. reset returns every field except
 * searchState to its starting value.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.service.ImageApi
import app.model.Image

class SearchImageViewModel : ViewModel() {
    var searchTerm: String = ""
    var page: Int = 1
    var hasMore = true
    var images = mutableListOf<Image>()
    var searchState: MutableLiveData<SearchState> = MutableLiveData<SearchState>().apply { value = SearchState.NONE }

    fun reset() {
        page = 1
        searchTerm = ""
        images.clear()
        hasMore = true
    }

    fun loadNextPage() {
        // Stops once a short page has shown there is nothing more to fetch.
        if (!hasMore) return
        // Blocks a second request while one is in flight. Setting SEARCHING_DONE in the callback
        // lifts the block.
        if (searchState.value == SearchState.SEARCHING) return

        if (searchTerm.isNotEmpty()) {
            searchState.value = SearchState.SEARCHING
            ImageApi.searchImages(searchTerm, page) { list ->
                list?.let {
                    // A page shorter than 20 ends paging, while a full page advances. For example,
                    // 20 results on page 1 move on to page 2, and 7 results stop paging.
                    if (list.size < 20) {
                        hasMore = false
                    } else {
                        page++
                    }
                    images.addAll(list)
                    searchState.value = SearchState.SEARCHING_DONE
                } ?: run {
                    searchState.value = SearchState.SEARCHING_DONE
                }
            }
        }
    }
}
