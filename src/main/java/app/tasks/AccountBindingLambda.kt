package app.tasks

/** The priority a preload request runs at. */
class AccountBindingLambda
