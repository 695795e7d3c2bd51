/*
 * Holds the automatic-export settings as a Gson body whose properties are all public and mutable:
 * recipients, export and content types, which types run automatically, the yearly day and month,
 * and an on/off flag. Equals compares all seven fields, lists element by element in order, and
 * hashCode folds the same seven.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ExportAutoSettings internal constructor(
  @SerializedName("emails") var emails: List<String>,
  @SerializedName("export_types") var exportTypes: List<String>,
  @SerializedName("export_content_types") var exportContentTypes: List<String>,
  @SerializedName("auto_export_types") var autoExportTypes: List<String>,
  @SerializedName("yearly_export_day") var autoExportYearlyDay: Int,
  @SerializedName("yearly_export_month") var autoExportYearlyMonth: Int,
  @SerializedName("enabled") var enabled: Boolean
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ExportAutoSettings) {
      return false
    } else {
      // List equality is ordered, so ["a", "b"] and ["b", "a"] differ, and reordering emails or
      // types makes two settings objects unequal.
      if (this.emails != other.emails) {
        return false
      } else if (this.exportTypes != other.exportTypes) {
        return false
      } else if (this.exportContentTypes != other.exportContentTypes) {
        return false
      } else if (this.autoExportTypes != other.autoExportTypes) {
        return false
      } else if (this.autoExportYearlyDay != other.autoExportYearlyDay) {
        return false
      } else if (this.autoExportYearlyMonth != other.autoExportYearlyMonth) {
        return false
      } else {
        if (this.enabled != other.enabled) {
          return false
        } else {
          return true
        }
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    var result: Int = emails.hashCode()
    result = result * 31 + exportTypes.hashCode()
    result = result * 31 + exportContentTypes.hashCode()
    result = result * 31 + autoExportTypes.hashCode()
    // An Int hashes to itself, so a yearly day of 15 adds exactly 15 at this step before the next
    // multiply by 31.
    result = result * 31 + autoExportYearlyDay.hashCode()
    result = result * 31 + autoExportYearlyMonth.hashCode()
    // true adds 1 and false adds 0 as the final step of the fold.
    result = result * 31 + (if (enabled) 1 else 0)
    return result
  }

  @Override
  override fun toString(): String {
    return "ExportAutoSettings(emails=${this.emails}, exportTypes=${this.exportTypes}, exportContentTypes=${this.exportContentTypes}, autoExportTypes=${this.autoExportTypes}, autoExportYearlyDay=${this.autoExportYearlyDay}, autoExportYearlyMonth=${this.autoExportYearlyMonth}, enabled=${this.enabled})"
  }


}
