/*
 * Wires one dialog host. MainDialogComponent holds the activity component, the dialog fragment and
 * its config. From these it builds a DialogRouter, which serves as the navigation presenter for
 * the child screens, and a MainDialogRouter, whose map ties each screen's fragment class name to a
 * Provider that builds that fragment. Every child view model factory and view component factory is
 * given this component. Through it, child screens reach the activity's application, its start
 * router and this dialog's presenter.
 */
package com.yandex.rhythm.bottomsheet.di

import androidx.fragment.app.Fragment
import app.collection.post.AddingProductPostViewModelFactory
import app.mvi.StubInflater
import app.navigation2.NavigationRouter
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostViewModelFactory
import bottomsheet.alert.AlertViewModelFactory
import buttonactions.ButtonActionsViewModelFactory
import collection.create.CreatingCollectionViewModelFactory
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.bottomsheet.MainDialogFragmentConfig
import com.yandex.rhythm.bottomsheet.alert.AlertFragment
import com.yandex.rhythm.bottomsheet.buttonactions.ButtonActionsFragment
import com.yandex.rhythm.bottomsheet.textinput.TextInputFragment
import com.yandex.rhythm.business.product.create.CreatingProductFragment
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragment
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragment
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostFragment
import com.yandex.rhythm.collections.post.save.SavingPostFragment
import com.yandex.rhythm.feed.impl.products.PostProductsFragment
import javax.inject.Provider
import maindialog.MainDialogRouter
import navigation.router.DialogRouter
import post.products.PostProductsViewModelFactory
import product.create.CreatingProductViewModelFactory
import savepost.ui.SavingPostViewModelFactory
import textinput.TextInputViewModelFactory

/**
 * Implementation of the dialog host's component, written as the DI library's generated code: one
 * per dialog fragment instance, a child of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * Keeps no state besides its three constructor values and two lazy members, so each router is
     * built at most once per component.
     */
    class MainDialogComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: MainDialogFragment,
        val config: MainDialogFragmentConfig,
    ) : com.yandex.rhythm.bottomsheet.di.MainDialogComponent {

        /**
         * builder closes over the activity component, so the factory's caller supplies only the
         * dialog fragment and its config.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.bottomsheet.di.MainDialogComponent.Factory =
                com.yandex.rhythm.bottomsheet.di.MainDialogComponent.Factory { fragment, config ->
                    MainDialogComponent(activity, fragment, config)
                }
        }

        /**
         * Built once on first access and then shared. Every child view component hands it to its
         * NavigationProcessing.
         */
        override val presenter: NavigationRouter by lazy {
            // Combines the activity's router, this dialog fragment, the application's navigation
            // helper and the activity's reporter.
            DialogRouter(activity.router, fragment, activity.application.navigationHelper, activity.reporter)
        }

        /**
         * The screens of the dialog's graph. Their own view and model components are children of
         * this one, built through the Yatagan.kt of their packages.
         */
        override val router: MainDialogRouter by lazy {
            // Keys come from Class.name, the fully qualified class name, so lookups must use the
            // same form. Each Provider builds a new fragment every time it is called; none is
            // cached.
            MainDialogRouter(
                mapOf<String, Provider<out Fragment>>(
                    AlertFragment::class.java.name to Provider {
                        // Every entry follows the same pattern: a view model factory wrapping the
                        // screen's model component builder, the screen's view component builder,
                        // and the shared StubInflater. Both builders receive this dialog
                        // component.
                        AlertFragment(
                            AlertViewModelFactory(
                                com.yandex.rhythm.bottomsheet.alert.di.Yatagan.AlertModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.bottomsheet.alert.di.Yatagan.AlertFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    ButtonActionsFragment::class.java.name to Provider {
                        // The button actions sheet is wired the same way, with both builders taken
                        // from its own package's Yatagan.
                        ButtonActionsFragment(
                            ButtonActionsViewModelFactory(
                                com.yandex.rhythm.bottomsheet.buttonactions.di.Yatagan.ButtonActionsModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.bottomsheet.buttonactions.di.Yatagan.ButtonActionsFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    TextInputFragment::class.java.name to Provider {
                        // The text input screen's builders return anonymous Factory objects rather
                        // than lambdas, but they take this component in the same way.
                        TextInputFragment(
                            TextInputViewModelFactory(
                                com.yandex.rhythm.bottomsheet.textinput.di.Yatagan.TextInputModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.bottomsheet.textinput.di.Yatagan.TextInputFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    CreatingProductFragment::class.java.name to Provider {
                        // Screens from the business, collections and feed packages are hosted here
                        // as well. Their builders also receive this component, so they share this
                        // dialog's presenter.
                        CreatingProductFragment(
                            CreatingProductViewModelFactory(
                                com.yandex.rhythm.business.product.create.di.Yatagan.CreatingProductModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.business.product.create.di.Yatagan.CreatingProductFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    CreatingCollectionFragment::class.java.name to Provider {
                        // Every Provider passes `this`, the enclosing MainDialogComponent, never
                        // the activity component directly.
                        CreatingCollectionFragment(
                            CreatingCollectionViewModelFactory(
                                com.yandex.rhythm.collections.post.create.di.Yatagan.CreatingCollectionModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.collections.post.create.di.Yatagan.CreatingCollectionFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    AddingProductPostFragment::class.java.name to Provider {
                        AddingProductPostFragment(
                            AddingProductPostViewModelFactory(
                                com.yandex.rhythm.collections.post.product.add.di.Yatagan.AddingProductPostModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.collections.post.product.add.di.Yatagan.AddingProductPostFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    CreatingProductPostFragment::class.java.name to Provider {
                        CreatingProductPostFragment(
                            CreatingProductPostViewModelFactory(
                                com.yandex.rhythm.collections.post.product.create.di.Yatagan.CreatingProductPostModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.collections.post.product.create.di.Yatagan.CreatingProductPostFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    SavingPostFragment::class.java.name to Provider {
                        // Each screen's model component builder lives in the di package next to
                        // its fragment, and its view component builder sits in the same file.
                        SavingPostFragment(
                            SavingPostViewModelFactory(
                                com.yandex.rhythm.collections.post.save.di.Yatagan.SavingPostModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.collections.post.save.di.Yatagan.SavingPostFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                    PostProductsFragment::class.java.name to Provider {
                        // The last entry. A new screen needs its own key and Provider here,
                        // because a class name missing from this map has no Provider.
                        PostProductsFragment(
                            PostProductsViewModelFactory(
                                com.yandex.rhythm.feed.impl.products.di.Yatagan.PostProductsModelComponent.builder(this),
                            ),
                            com.yandex.rhythm.feed.impl.products.di.Yatagan.PostProductsFragmentViewComponent.builder(this),
                            StubInflater,
                        )
                    },
                ),
            )
        }
    }
}
