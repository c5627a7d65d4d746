package com.ralmerio.avnc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PrefsViewModel : ViewModel() {

    /** Message of the last failed import or export, null while there is none. */
    val importExportError = MutableLiveData<String>()
}
