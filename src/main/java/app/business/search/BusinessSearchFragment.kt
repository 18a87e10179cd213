/*
 * Hosts the business search screen. When the view is created, it inflates a loading and list stub
 * and reuses or creates a model component kept in the view model. It then wraps that component in
 * a view component bound to this fragment and starts the resulting controller, which it keeps as
 * the presenter. Queries arriving through MviView reach the presenter's model only between
 * onViewCreated and onDestroyView. Outside that window the presenter is null and they are dropped.
 */
package app.business.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.loading.MviView
import app.mvi.StubInflater
import fragmentargs.read
import utils.unsafeLazy
import com.yandex.rhythm.search.business.BusinessSearchFragmentConfig
import com.yandex.rhythm.search.business.di.BusinessSearchFragmentViewComponent

class BusinessSearchFragment(
    componentFactory: BusinessSearchFragmentViewComponent.Factory,
    viewModelFactory: BusinessSearchViewModelFactory,
    mviViewInflater: StubInflater
) : Fragment(R.layout.fragment_business_search_2), MviView {
    private var presenter: BusinessSearchPresenter? = null
    private val componentFactory: BusinessSearchFragmentViewComponent.Factory = componentFactory
    val viewModelFactory: BusinessSearchViewModelFactory = viewModelFactory
    private val mviViewInflater: StubInflater = mviViewInflater
    private val viewModel: BusinessSearchViewModel by viewModels { viewModelFactory }
    /**
     * Read lazily on first access, which happens in onViewCreated, so the arguments must already
     * hold the config by then.
     */
    private val config: BusinessSearchFragmentConfig by unsafeLazy { arguments.read<BusinessSearchFragmentConfig>() }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing and clearing the presenter makes later onQuery calls no-ops. It also makes a
        // recreated view build a fresh controller around the retained model component.
        presenter?.release()
        presenter = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val contentView = mviViewInflater.inflateStub(R.layout.mvi_loading_layout, R.id.status_loading_group, R.id.status_list_stub, view)
        val cfg = config
        // The model component lives in the view model so it survives view recreation.
        val component = viewModel.component ?: viewModel.factory.create(cfg).also { viewModel.component = it }
        // The controller is started before it is stored, so onQuery can only reach a running
        // controller.
        val vc = componentFactory.create(component, this, contentView).getViewController()
        vc.start()
        presenter = vc
    }

    override fun onQuery(query: String) {
        presenter?.getModel()?.updateQuery(query, false)
    }
}
