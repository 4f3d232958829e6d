/*
 * Extension and top-level helpers that shorten common Android calls: resource lookups, view and
 * menu-item visibility, starting activities by reified class, lazy view binding, layout inflation
 * and fragment transactions. The vararg helpers apply the single-item visibility extensions to
 * each argument. All three fragment helpers go through doTransaction, which begins, applies and
 * commits one transaction.
 */
package com.gartavia.blacksheepvalue.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Runs exactly one of the two lambdas.
 */
fun ifElse(condition: Boolean, functionOne:()->Unit, functionTwo:()->Unit){
    if (condition)functionOne() else functionTwo()
}
//use case
// ifElse(abc == xyz, {dothis} ,{doThat})
fun Context.color(colorRes: Int) = ContextCompat.getColor(this, colorRes)
fun Context.stringArray(res:Int)= resources.getStringArray(res)
/**
 * The !! turns a null from getDrawable into a NullPointerException instead of returning null.
 */
fun Context.drawable(resId: Int): Drawable = ContextCompat.getDrawable(this, resId)!!
/**
 * INVISIBLE keeps the view's layout space, while gone uses GONE and frees it.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}
fun View.show() {
    visibility = View.VISIBLE
}
fun View.gone(){
    visibility= View.GONE
}
inline fun <reified T> newIntent(context: Context):Intent{
    return Intent(context,T::class.java)
}
/**
 * requestCode defaults to -1. init runs on the intent before it is started, so extras added there
 * reach the new activity.
 */
inline fun <reified T> Activity.launchActivityForResult(
        requestCode: Int = -1, bundle: Bundle?=null, init: Intent.() -> Unit = {}) {

    val intent = Intent(this, T::class.java)
    intent.init()
    startActivityForResult(intent,requestCode, bundle)
}
inline fun <reified T> Context.launchActivity(bundle: Bundle?=null, init: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.init()
    startActivity(intent, bundle)
}
/**
 * With LazyThreadSafetyMode.NONE, findViewById runs on first access without locking. That access
 * must therefore come after setContentView and from a single thread.
 */
fun <ViewT : View> AppCompatActivity.bindView(@IdRes id: Int): Lazy<ViewT> {
    return lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewT>(id)
    }
}
/**
 * Passing this as the root lets the XML layout params apply; with attachToRoot false the inflated
 * view comes back unattached.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
fun AppCompatActivity.addFragment(frameId: Int, fragment: Fragment) {
    supportFragmentManager.doTransaction { add(frameId, fragment) }
}
fun AppCompatActivity.removeFragment( fragment: Fragment) {
    supportFragmentManager.doTransaction { remove(fragment) }
}
/**
 * The transaction is added to the back stack under the given name before the replace, so Back
 * undoes the replace.
 */
fun AppCompatActivity.replaceFragment(frameId: Int, fragment: Fragment,string:String) {
    supportFragmentManager.doTransaction { addToBackStack(string).replace(frameId, fragment) }
}
/**
 * commitAllowingStateLoss does not throw after the state is saved, but the change can then be lost
 * on restore. func must return the transaction, as add, remove and replace do.
 */
inline fun FragmentManager.doTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commitAllowingStateLoss()
}

fun hideViews(vararg views:View){
    views.forEach {
        it.hide()
    }
}
fun goneViews(vararg views:View){
    views.forEach {
        it.gone()
    }
}
fun setTextView(textView: TextView,textViewContent:String){
    textView.setText(textViewContent)
}
fun showMenu(vararg menuItems:MenuItem){
    menuItems.forEach {
        it.show()
    }
}
fun hideMenu(vararg menuItems:MenuItem){
    menuItems.forEach {
        it.hide()
    }
}
fun Menu.get(menuId:Int) = findItem(menuId)
fun MenuItem.action(showAsAction:Int){
    setShowAsAction(showAsAction)
}
fun MenuItem.hide(){
    isVisible=false
}
fun MenuItem.show(){
    isVisible=true
}
fun showViews(vararg views:View){
    views.forEach {
        it.show()
    }
}
//runs the closure only when no element is null
inline fun <T: Any> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
    // For ifLet(a, null) the closure is skipped. For ifLet(a, b) it gets listOf(a, b) in argument
    // order. With no arguments it runs with an empty list.
    if (elements.all { it != null }) {
        closure(elements.filterNotNull())
    }
}
