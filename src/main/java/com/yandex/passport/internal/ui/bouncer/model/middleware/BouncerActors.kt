package com.yandex.passport.internal.ui.bouncer.model.middleware

/** The bouncer's actors: each reads the actions with the state at that moment and answers. */
internal class BouncerActors(
    val initActor: BouncerInitMiddleware,
    val routeActor: RouteActor,
    val restartActor: RestartActor,
    val flowActor: BouncerFlowActor,
    val clientTokenActor: ClientTokenMiddleware,
)
