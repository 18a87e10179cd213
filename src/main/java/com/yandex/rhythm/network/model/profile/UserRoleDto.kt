package com.yandex.rhythm.network.model.profile

import P8.e_2

/**
 * Role names as sent by the server; each wire string maps to one constant.
 */
enum class UserRoleDto {

    @e_2(name = "base")
    BASE,

    @e_2(name = "approved_admin")
    APPROVED_ADMIN,

    @e_2(name = "super_admin")
    SUPER_ADMIN,

    @e_2(name = "pending_approval_admin")
    PENDING_APPROVAL_ADMIN
}
