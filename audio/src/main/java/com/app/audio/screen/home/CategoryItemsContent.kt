package com.app.audio.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.app.audio.commonUI.CategoryItem

/**
 * A null id is never shown selected, yet its click sends 0; a null name becomes an empty string.
 */
@Composable
private fun CategoryItemsContent(
    uiState: State<HomeContract.State>,
    onCategory: (categoryId: Int, categoryTitle: String) -> Unit,
): @Composable (LazyItemScope.(index: Int) -> Unit) = { index ->
    val item = uiState.value.categories[index]
    CategoryItem(
        text = item.name.orEmpty(),
        isSelected = item.id?.let { it == uiState.value.selectedCategoriesId } ?: false,
        onItemClicked = { onCategory(item.id ?: 0, item.name.orEmpty()) }
    )
}
