/*
 * Runs a lambda once on an AsyncTask background thread, starting as soon as it is constructed.
 */
package com.gartavia.blacksheepvalue.extentions

import android.os.AsyncTask

class DoAsync(val handler:()->Unit): AsyncTask<Void,Void,Void?>() {
    init {
        execute()
    }
    override fun doInBackground(vararg params: Void?): Void? {
        handler()
        return null
    }
}
