/*
 * Binds the views of a permissions screen into typed fields and sets up a vertical list of
 * requested permissions. Required views are forced non-null with !!, so a layout missing any of
 * them fails when this object is built; the toolbar, avatar, other-account button and progress
 * view may be absent. hideAll clears the content, error and progress states so that a caller can
 * then reveal just one of them. PermissionAdapter renders each entry of its public permissions
 * list as one line of text led by a themed bullet drawable.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.ui.DialogFactory
import com.yandex.passport.internal.ui.util.DrawableSpan
import com.yandex.passport.legacy.UiUtil

internal class AuthSdkPermissionsView(
    view: View,
    val imageLoadingClient: ImageLoadingClient
) {

    /**
     * Optional, so this is null in layouts without a toolbar.
     */
    val toolbar: Toolbar? = view.findViewById(R.id.toolbar)

    /**
     * Each !! throws NullPointerException at construction if the inflated layout lacks that id.
     */
    val contentLayout: View = view.findViewById(R.id.layout_content)!!
    val errorLayout: View = view.findViewById(R.id.layout_error)!!
    val errorText: TextView = view.findViewById(R.id.text_error)!!
    val appNameText: TextView = view.findViewById(R.id.text_app_name)!!
    val appIcon: ImageView = view.findViewById(R.id.image_app_icon)!!
    /**
     * Optional, like the other-account button below; callers must null-check both.
     */
    val avatarImage: ImageView? = view.findViewById(R.id.image_avatar)
    val acceptButton: Button = view.findViewById(R.id.button_accept)!!
    val declineButton: View = view.findViewById(R.id.button_decline)!!
    val retryButton: View = view.findViewById(R.id.button_retry)!!
    val otherAccountButton: Button? = view.findViewById(R.id.button_other_account)

    /**
     * When this is null, progressDialog below is created instead.
     */
    val progressView: View? = view.findViewById(R.id.progress)

    // Layouts without an inline progress view show progress in a dialog instead.
    val progressDialog: Dialog? = if (progressView == null) DialogFactory.createProgressDialog(view.context) else null

    /**
     * Callers fill adapter.permissions directly, and each bind reads from that same list.
     */
    val adapter: PermissionAdapter = PermissionAdapter()

    init {
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_permissions)!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // With nested scrolling off, the list does not take part in nested scrolling with its
        // parent container.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    /**
     * Afterwards nothing is visible, including a progress dialog; the caller must show the state
     * it wants.
     */
    fun hideAll() {
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        progressView?.visibility = View.GONE
        progressDialog?.dismiss()
    }

    internal abstract class BasePermissionAdapter<T : RecyclerView.ViewHolder?> : RecyclerView.Adapter<T>()

    internal class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val permissionText: TextView = itemView.findViewById(R.id.text_permission)!!
    }

    class PermissionAdapter : BasePermissionAdapter<PermissionViewHolder>() {

        /**
         * Mutable and exposed; the adapter does not notify itself when the list changes.
         */
        val permissions = ArrayList<ExternalApplicationPermissionsResult.Permission>()


        /**
         * An empty list shows no rows.
         */
        override fun getItemCount(): Int {
            return permissions.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.passport_item_scope_redesign, parent, false)
            return PermissionViewHolder(view)
        }

        override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
            val permission = permissions[position]
            // The first of the two spaces is covered by the bullet span below, and the second
            // keeps a gap before the title; for example, "Email" becomes "  Email" and index 0
            // draws as the dot.
            val unformattedMessage = "  " + permission.title
            val message = SpannableString(unformattedMessage)
            val textView = holder.permissionText
            // Resolves passportScopesDot from the current theme, falling back to the light dot
            // drawable; !! throws if neither yields a drawable.
            val bulletPoint = UiUtil.getThemedDrawable(
                textView.context,
                textView.context.theme,
                R.attr.passportScopesDot,
                R.drawable.passport_scopes_dot_light
            )!!
            // A Drawable's bounds start empty, so without this the span would draw the dot at zero
            // size.
            bulletPoint.setBounds(0, 0, bulletPoint.intrinsicWidth, bulletPoint.intrinsicHeight)
            val span = DrawableSpan(bulletPoint)
            // The span covers index 0 only, the first leading space.
            message.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = message
        }

    }
}
