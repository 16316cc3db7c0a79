/*
 * Holds a getter and setter pair in a UTSObject; both can be reassigned.
 */
package io.dcloud.uniapp.vue

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CustomRefFactoryResult<T>(
    @JsonNotNull
    var get: () -> T,
    @JsonNotNull
    var set: (T) -> Unit,
) : UTSObject()
