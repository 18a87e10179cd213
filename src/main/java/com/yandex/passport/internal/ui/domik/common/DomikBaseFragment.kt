package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.yandex.passport.R
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

/**
 * Base of the name-entry screens (registration, lite and social registration): first and last
 * name fields whose trimmed values go to [onNamesEntered] when the user presses next.
 */
internal abstract class DomikBaseFragment : BaseDomikFragment<BaseDomikViewModel, BaseTrack>() {

    lateinit var firstNameInput: EditText
    lateinit var lastNameInput: EditText

    /** The user asked to go on with these names. */
    abstract fun onNamesEntered(firstName: String, lastName: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(domikComponent.domikDesignProvider.usernameLayout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstNameInput = view.findViewById<EditText>(R.id.edit_first_name)!!
        lastNameInput = view.findViewById<EditText>(R.id.edit_last_name)!!
        nextButton?.setOnClickListener { onSubmitClick() }
    }

    /** Next (the button or the keyboard action): the trimmed names go on. */
    fun onSubmitClick() {
        statefulReporter.reportNextPressed()
        onNamesEntered(firstNameInput.text.toString().trim(), lastNameInput.text.toString().trim())
    }

    /** Names were put in the fields by the screen (from turbo auth); the cursors go to their ends. */
    fun onNamesPrefilled() {
        firstNameInput.setSelection(firstNameInput.text.length)
        lastNameInput.setSelection(lastNameInput.text.length)
    }

    /** Name errors (empty, invalid) are shown on this screen. */
    override fun shouldHandleError(errorCode: String): Boolean = true
}
