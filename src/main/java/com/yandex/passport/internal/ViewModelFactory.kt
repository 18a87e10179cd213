/*
 * Creates BaseViewModel instances and keeps them in an activity's or fragment's ViewModelStore,
 * through a factory bound to one exact class. Both helpers look up the store under a key built
 * from the class's qualified name. A model already stored under that key is returned. Otherwise
 * the provider calls create, which runs the Callable and rethrows checked exceptions as
 * RuntimeException.
 */
package com.yandex.passport.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.base.BaseViewModel
import java.util.concurrent.Callable

internal class ViewModelFactory<Z : BaseViewModel>(
    val modelClass: Class<Z>,
    val creator: Callable<Z>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is an identity check, so asking for a subclass or superclass of the bound class
        // throws.
        if (this.modelClass !== modelClass) {
            throw IllegalStateException("Unknown ViewModel class")
        }

        return try {
            creator.call() as T
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    companion object {
        @JvmStatic
        fun <T : BaseViewModel> createViewModel(fragment: Fragment, callable: Callable<T>): T {
            // The callable runs first because the model's runtime class is needed for the key; if
            // the store already holds a model under that key, that one is returned instead.
            val vm = try {
                callable.call()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            val modelClass = vm.javaClass
            return ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(modelClass) { vm },
                CreationExtras.Empty
            ).get(obtainKey(modelClass), vm.javaClass)
        }

        @JvmStatic
        fun obtainViewModel(activity: BaseActivity, modelClass: Class<BaseViewModel>, creator: Callable<BaseViewModel>): BaseViewModel {
            return ViewModelProvider(activity.viewModelStore, ViewModelFactory(modelClass, creator), CreationExtras.Empty).get(obtainKey(modelClass), modelClass)
        }

        private fun obtainKey(clz: Class<*>): String {
            // Local and anonymous classes have no qualified name, so they fail here with
            // IllegalArgumentException.
            val canonicalName = requireNotNull(clz.kotlin.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
            return "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        }
    }
}
