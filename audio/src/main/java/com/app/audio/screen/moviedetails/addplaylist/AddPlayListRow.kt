package com.app.audio.screen.moviedetails.addplaylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

/** The row at index; choosing it moves the screen's shared selection and tells the view model. */
@Composable
fun AddPlayListRow(selectedIndex: MutableIntState, state: State<AddPlayListContract.State>, index: Int, vm: AddPlayListVM) {
    AddPlayListItem(index, selectedIndex.intValue, state.value.playList[index]) {
        selectedIndex.intValue = index
        vm.onEvent(AddPlayListContract.Event.SelectedIndexChanged(index))
    }
}

fun addPlayListDoneClick(vm: AddPlayListVM): () -> Unit = {
    vm.onEvent(AddPlayListContract.Event.OnDone)
}
