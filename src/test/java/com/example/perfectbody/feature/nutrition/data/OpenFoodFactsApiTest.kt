/*
 * Checks OpenFoodFactsApi against the local server from OpenFoodFactsStandInServer, pointed at
 * through a system property set before create runs. The property is cleared and the server stopped
 * in finally, so later tests neither reuse the URL nor reach a stopped server.
 */
package com.example.perfectbody.feature.nutrition.data

import com.example.perfectbody.stubs.OpenFoodFactsStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class OpenFoodFactsApiTest {
    @Test
    fun findsABarcodeOfTheDataFileAndNotAnUnknownOne() = runBlocking {
        val server = OpenFoodFactsStandInServer.start()
        System.setProperty("perfectbody.openfoodfacts.baseUrl", server.baseUrl())
        try {
            val api = OpenFoodFactsApi.create()
            val found = api.getProductByBarcode("3017620422003").body()!!
            // A status of 1 means found, and the per-100 g values arrive as floats; an unknown
            // barcode gives status 0 and no product.
            assertEquals(1, found.status)
            assertEquals("Nutella", found.product!!.product_name)
            assertEquals(539f, found.product!!.nutriments!!.energy_kcal_100g)
            assertEquals(6.3f, found.product!!.nutriments!!.proteins_100g)
            val unknown = api.getProductByBarcode("4600000000000").body()!!
            assertEquals(0, unknown.status)
            assertEquals(null, unknown.product)
        } finally {
            System.clearProperty("perfectbody.openfoodfacts.baseUrl")
            server.stop()
        }
    }
}
