/*
 * Hilt module in the singleton component that maps interfaces to the app's implementations:
 * HttpJsonApi serves JsonApi, AppConfigRepository serves AppConfigSource, and ServiceLauncher is
 * built around the user tracking service. None of the providers carries a scope annotation, so
 * each is called again for every injection.
 */
package injection

import app.network.HttpJsonApi
import app.network.JsonApi
import app.settings.AppConfigRepository
import app.settings.AppConfigSource
import app.startup.ServiceLauncher
import appdata.AppProperties
import application.ApplicationRepository
import config.ConfigRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import tracking.UserTrackingService
import user.UserRepository

/** Gives the app's own implementations for the types that its classes take. */
@Module
@InstallIn(SingletonComponent::class)
internal object AppModule {
    @Provides
    fun jsonApi(api: HttpJsonApi): JsonApi = api

    /**
     * Builds a new AppConfigRepository from the four injected repositories each time
     * AppConfigSource is asked for.
     */
    @Provides
    fun appConfigSource(
        applicationRepository: ApplicationRepository,
        userRepository: UserRepository,
        configRepository: ConfigRepository,
        properties: AppProperties,
    ): AppConfigSource = AppConfigRepository(applicationRepository, userRepository, configRepository, properties)

    /** The services that the app's start runs. */
    @Provides
    fun serviceLauncher(userTracking: UserTrackingService) = ServiceLauncher(listOf(userTracking), emptyList())
}
