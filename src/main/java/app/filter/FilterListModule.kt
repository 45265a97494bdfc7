/*
 * Lets Hilt supply FilterListRepository wherever a FilterListSource is injected, in the
 * application-wide component.
 */
package app.filter

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface FilterListModule {
    @Binds
    fun filterListSource(repository: FilterListRepository): FilterListSource
}
