package app.luna.feature

import app.playback.LunaRepositoryUser

/**
 * Feature created with the use case for getting articles.
 */
class ArticleFeature(
    getArticleUseCase: LunaRepositoryUser
)
