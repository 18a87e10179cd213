// Stand-in for DivKit (the maker's renderer, not rebuilt): a div layout's data, as the shrunk `divmodel` holds it.
package com.yandex.div2

typealias DivData = divmodel.DivLayoutData
