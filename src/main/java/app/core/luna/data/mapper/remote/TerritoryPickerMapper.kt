package app.core.luna.data.mapper.remote

/**
 * The mapper of the content API's territory picker (STerritoryPicker) that TerritoryRepository is
 * built with; it declares no members.
 */
class TerritoryPickerMapper
