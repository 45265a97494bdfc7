package injection

import app.network.HttpJsonApi
import app.network.JsonApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Binds the app's own implementations to the types that its classes take. */
@Module
@InstallIn(SingletonComponent::class)
internal interface AppModule {
    @Binds
    fun jsonApi(api: HttpJsonApi): JsonApi
}
