/*
 * Exception with the fixed message "partition.not_matched" and zero as its second argument.
 */
package com.yandex.passport.internal.network.exception

import com.yandex.passport.common.exception.BaseException

class PartitionNotMatchedException : BaseException("partition.not_matched", 0)
