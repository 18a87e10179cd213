// Stand-in for the maker's view DSL (not available): a list row's frame, under the name that some
// rows use.
package layouts

typealias ItemView = slablayout.ItemView
