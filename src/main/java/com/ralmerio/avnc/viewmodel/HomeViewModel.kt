package com.ralmerio.avnc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralmerio.avnc.model.ServerProfile
import com.ralmerio.avnc.model.db.ServerProfileDao

/**
 * The saved servers, sorted by name, and the request to create a new one.
 */
class HomeViewModel(dao: ServerProfileDao) : ViewModel() {

    val serverProfiles: LiveData<List<ServerProfile>> = dao.getSortedLiveList()

    /** A blank profile to be edited, set when the user asks for a new server. */
    val newProfileEvent = MutableLiveData<ServerProfile>()

    fun onNewProfile() {
        newProfileEvent.value = ServerProfile()
    }
}
