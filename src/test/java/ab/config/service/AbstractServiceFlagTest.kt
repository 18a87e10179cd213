package ab.config.service

import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A flag that the AB config scopes to a comma-separated list of services holds for each of them. */
class AbstractServiceFlagTest {

    @Test
    fun flagForAListOfServicesHoldsForEachOfThem() {
        val flag = Json.decodeFromString(BoolFlagConfig.serializer(), """{"service":"feed,shorts","enable":true}""")

        assertTrue(flag.valueForService("feed"))
        assertTrue(flag.valueForService("shorts"))
        assertFalse(flag.valueForService("news"))
    }
}
