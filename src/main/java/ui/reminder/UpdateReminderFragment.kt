/*
 * Lets the user either schedule a one-off reminder alarm or go straight to an update screen. The
 * reminder path chains three callbacks. The tab bar click opens a date picker limited to the next
 * six days, and onDateSet stores the date and opens a time picker. onTimeSet then merges both into
 * the shared calendar, schedules an exact wakeup broadcast, saves the time to preferences and
 * shows a localized toast before finishing the activity. The menu click instead opens a Wi-Fi or a
 * general update screen, depending on the current terminal's state.
 */
package ui.reminder

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.databinding.ToolbarLayoutBinding
import app.remote.OrderRequestManager
import app.terminalupdate.TerminalUpdateInfoFragment
import app.binding.BindingHintSetter
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.AlertReminderReceiver
import com.mividex.pinbox.mpos.ui.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import locale.LanguageManager
import ui.wifi.WifiUpdateFragment
import app.base.ClickListener

class UpdateReminderFragment : Fragment(), TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * Picker results are filled in order, by onDateSet and then onTimeSet, and are combined only
     * in onTimeSet.
     */
    private var selectedHour = 0
    private var selectedMinute = 0
    private var selectedDay = 0
    private var selectedMonth = 0
    private var selectedYear = 0
    /**
     * Shared across the callbacks. The tab click seeds it with the default 21:00 time, and
     * onTimeSet later overwrites it with the chosen moment.
     */
    private var calendar: Calendar = Calendar.getInstance()

    private var updateAvailable = false
    private var updateRequired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave both flags false, which disables both bound controls.
        arguments?.let {
            updateAvailable = it.getBoolean("update_available", false)
            updateRequired = it.getBoolean("update_required", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ToolbarLayoutBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener(BindingHintSetter(this))

        binding.setTopEnabled(updateAvailable)
        binding.setBottomEnabled(updateRequired)

        binding.tabBarBinding.setClickListener(object : ClickListener{
            override fun onClick() {
                context?.let {
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    var day = calendar.get(Calendar.DAY_OF_MONTH)
                    // Reminders default to 21:00; once that has passed, start from the next day
                    if (calendar.get(Calendar.HOUR_OF_DAY) >= 21) {
                        // For example, a click at 22:30 on the 14th opens the picker on the 15th.
                        calendar.add(Calendar.DAY_OF_MONTH, 1)
                        day = calendar.get(Calendar.DAY_OF_MONTH)
                    }
                    // These fields stay in calendar, so the time picker later opens at 21:00
                    // whichever day is chosen.
                    calendar.set(Calendar.HOUR_OF_DAY, 21)
                    calendar.set(Calendar.MINUTE, 0)

                    val now = Calendar.getInstance()
                    val datePickerDialog  = DatePickerDialog(it, this@UpdateReminderFragment, year, month, day)
                    // The selectable range runs from the moment of the click through six days
                    // ahead.
                    datePickerDialog.datePicker.minDate = now.timeInMillis
                    now.add(Calendar.DAY_OF_MONTH, 6)
                    datePickerDialog.datePicker.maxDate = now.timeInMillis
                    datePickerDialog.show()
                }  }
        })

        binding.menuBinding.setClickListener(object : ClickListener{
            override fun onClick() {
               // Nothing happens when no terminal is known.
               OrderRequestManager.terminal?.let { terminal ->
                  if (terminal.isTerminalValid() && terminal.wifiUpdateEnabled) {
                      (activity as BaseActivity).showFragment(WifiUpdateFragment(), false, true, true, false, false)
                  } else {
                      OrderRequestManager.connectWifi("","")
                      (activity as BaseActivity).showFragment(TerminalUpdateInfoFragment.newInstance(false, "", ""))
                  }
               }

            }
        } )

        return binding.root
    }

    /**
     * Stores only the date. The month arrives zero-based, like Calendar.MONTH, so onTimeSet passes
     * it to calendar unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        selectedYear = year
        selectedMonth = month
        selectedDay = dayOfMonth

        context?.let {
            // Opens at the hour and minute already held in calendar, which is 21:00 after the tab
            // click.
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            val timePickerDialog = TimePickerDialog(
                it,
                this,
                hour,
                minute,
                true
            )
            timePickerDialog.show()
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {

        selectedHour = hourOfDay
        selectedMinute = minute

        // Seconds are set to zero, but milliseconds keep whatever calendar already held.
        calendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute, 0)
        val time = calendar.timeInMillis

        val context = requireContext()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Reusing request code 1 with the same receiver intent means each new reminder replaces
        // the previously scheduled alarm rather than adding another.
        val pendingIntent = PendingIntent.getBroadcast(context, 1, Intent(context, AlertReminderReceiver::class.java), 0)
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)

        activity?.let {
            val editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
            // The reminder moment is stored as epoch milliseconds.
            editor.putLong("notification_date", calendar.timeInMillis)
            editor.apply()
            val formatLocale = Locale(LanguageManager.language)
            val sdfDay = SimpleDateFormat("EEEE", formatLocale)
            val time = SimpleDateFormat("HH:mm", formatLocale).format(calendar.time)
            var day = ""
            val now =  Calendar.getInstance()
            // Matching era, year and day of year means the reminder falls today.
            if (now[Calendar.ERA] == calendar[Calendar.ERA] && now[Calendar.YEAR] == calendar[Calendar.YEAR]
                && now[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]
            ) {
                day = getString(R.string.today).lowercase()
            } else if (now[Calendar.DATE] + 1 == calendar[Calendar.DATE]) {
                day = getString(R.string.tomorrow)
            } else {
                // Otherwise shows the full weekday name in the app's language.
                day = sdfDay.format(calendar.time)
            }

            // The message takes the day word and then the HH:mm time as its two format arguments.
            Toast.makeText(context, getString(R.string.terminal_reminder_message, day, time), Toast.LENGTH_LONG).show()
            activity?.finish()
        }
    }
}
