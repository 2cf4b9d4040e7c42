/*
 * Starts a local chat server, points the perfectbody.deepseek.baseUrl system property at it, and
 * checks that the API service built by the generated Dagger factory reaches that server, whose
 * reply must contain the question. The property is cleared and the server stopped in finally, so
 * later tests do not inherit either.
 */
package com.example.perfectbody.feature.ai.data

import com.example.perfectbody.stubs.DeepSeekStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class DeepSeekModuleTest {
    @Test
    fun moduleServiceTalksToTheServerTheSettingNames() = runBlocking {
        val server = DeepSeekStandInServer.start()
        System.setProperty("perfectbody.deepseek.baseUrl", server.baseUrl())
        try {
            val api = DeepSeekModule_ProvideDeepSeekApiServiceFactory.provideDeepSeekApiService()
            val response = api.chatCompletion(
                authorization = "Bearer test",
                request = ChatCompletionRequest(messages = listOf(ChatMessage(role = "user", content = "Сколько белка нужно?")))
            )
            assertTrue(response.choices!![0].message!!.content.contains("Сколько белка нужно?"))
        } finally {
            System.clearProperty("perfectbody.deepseek.baseUrl")
            server.stop()
        }
    }
}
