package app.pages.adapter

/**
 * Маркер, без которого адаптер не может уведомлять об изменениях компонентов.
 */
class RendererMarker
