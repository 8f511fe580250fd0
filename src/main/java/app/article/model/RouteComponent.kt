/*
 * Converts a nullable SComponent into a Serializable RouteComponent. The id, template id,
 * mandatory params and custom attributes are copied as they are, and each filter and its options
 * are rebuilt as Filter and FilterOption values.
 */
package app.article.model

import com.veltavo.sonicclient.model.SComponent

/**
 * Droid acceptable version of SonicClient SComponent
 */
data class RouteComponent(
    var id: String,
    val templateId: String,
    var filters: List<Filter>,
    var mandatoryParams: String?,
    val customAttributes: Map<String, String>?
) : java.io.Serializable {
    override fun toString(): String {
        return "Component(id=$id, templateId=$templateId, filters=$filters, " +
            "mandatoryParams=$mandatoryParams, customAttributes=$customAttributes)"
    }

    companion object {
        @JvmStatic
        fun fromComponent(component: SComponent?): RouteComponent? {
            // A null component yields null rather than an empty RouteComponent, so callers must
            // check for null.
            return component?.let {
                // Missing filters, option lists and initially selected ids become empty lists, and
                // a null option id, value or parameter becomes an empty string, so the filter data
                // never holds nulls there; option images are always left null.
                RouteComponent(
                    id = component.id,
                    templateId = component.templateId,
                    filters = component.filters
                        ?.map { filter ->
                            Filter(
                                id = filter.id,
                                options = (
                                    filter.options
                                        ?.map { option ->
                                            FilterOption(
                                                id = option.id ?: "",
                                                value = option.value ?: "",
                                                parameter = option.parameter ?: "",
                                                images = null
                                            )
                                        }
                                    ) ?: emptyList(),
                                multiSelect = filter.multiSelect,
                                initialSelectedId =
                                filter.initiallySelectedOptionIds ?: emptyList()
                            )
                        } ?: emptyList(),
                    mandatoryParams = component.mandatoryParams,
                    customAttributes = component.customAttributes
                )
            }
        }
    }
}
