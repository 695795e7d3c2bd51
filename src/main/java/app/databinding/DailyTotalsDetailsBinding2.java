/*
 * Binds an eight-row totals detail panel. Each of eight included view_details_item rows gets label
 * text, value text and a loading state computed from currency amounts held in inherited fields.
 * Every setter stores its value, ORs one bit into dirtyFlags under the lock, notifies the property
 * and requests a rebind; executeBindings then takes and clears those bits and recomputes only the
 * texts and states whose masks they touch. Currency text always goes through the current
 * selection's formatCurrency, so selection (0x4) is in every amount mask, and 0x1000 from
 * invalidateAll is in every field mask, forcing a full pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils;

import com.mividex.pinbox.mpos.R;

import java.math.BigDecimal;

public class DailyTotalsDetailsBinding2 extends AmountInputBinding {

    /**
     * Include table for mapBindings: the view at slot 0 holds one view_details_item at slot 2, and
     * the LinearLayout at slot 1 holds seven more at slots 3 to 9, giving ten slots in all.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[] {"view_details_item"},
                        new int[] {2}, new int[] {R.layout.view_details_item});
        INCLUDES.setIncludes(1, new String[] {"view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item"},
                        new int[] {3, 4, 5, 6, 7, 8, 9},
                        new int[] {R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item});
    }

    /**
     * Eight included rows in slot order 2 to 9; rows three to eight pair up (3 and 4, 5 and 6, 7
     * and 8), each pair sharing one value text and one rate.
     */
    public final TextFieldsBinding firstRow;
    public final TextFieldsBinding secondRow;
    public final TextFieldsBinding thirdRow;
    public final TextFieldsBinding fourthRow;
    public final TextFieldsBinding fifthRow;
    public final TextFieldsBinding sixthRow;
    public final TextFieldsBinding seventhRow;
    public final TextFieldsBinding eighthRow;

    /**
     * Pending-change bits; starts with every bit set, and the constructor's invalidateAll then
     * narrows it to 0x1000. Setter bits are threshold 0x1, title 0x2, selection 0x4, maximum 0x8,
     * fee 0x10, total 0x20, minimum 0x80, average 0x100, active 0x200, balance 0x400 and limit
     * 0x800.
     */
    public long dirtyFlags = -1L;

    public DailyTotalsDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into ten slots using INCLUDES and no id table, then hands the
        // array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, null));
    }

    private DailyTotalsDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the superclass's root layout; slot 0 is the outer LinearLayout whose tag
        // is cleared below.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        firstRow = (TextFieldsBinding) bindings[2];
        // Linking each row back to this binding makes it the row's container; a null slot is left
        // unlinked.
        if (firstRow != null) firstRow.mContainingBinding = this;
        ((LinearLayout) bindings[0]).setTag(null);
        secondRow = (TextFieldsBinding) bindings[3];
        if (secondRow != null) secondRow.mContainingBinding = this;
        thirdRow = (TextFieldsBinding) bindings[4];
        if (thirdRow != null) thirdRow.mContainingBinding = this;
        fourthRow = (TextFieldsBinding) bindings[5];
        if (fourthRow != null) fourthRow.mContainingBinding = this;
        fifthRow = (TextFieldsBinding) bindings[6];
        if (fifthRow != null) fifthRow.mContainingBinding = this;
        sixthRow = (TextFieldsBinding) bindings[7];
        if (sixthRow != null) sixthRow.mContainingBinding = this;
        seventhRow = (TextFieldsBinding) bindings[8];
        if (seventhRow != null) seventhRow.mContainingBinding = this;
        eighthRow = (TextFieldsBinding) bindings[9];
        if (eighthRow != null) eighthRow.mContainingBinding = this;
        rootLayout.setTag(null);
        // Storing this binding on the root view lets it be looked up from that view later.
        root.setTag(R.id.dataBinding, this);

        // Marks everything dirty so the first executeBindings fills every row.
        invalidateAll();
    }

    /**
     * Stored as formattedValue, which becomes the first row's email text on the next pass;
     * property id 13 is announced to observers.
     */
    @Override
    public void setTitle(String title) {
        formattedValue = title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(13);

        requestRebind();
    }
    /**
     * Bit 0x200 drives only the root layout's visibility.
     */
    @Override
    public void setActive(boolean value) {
        enabled = value;
        synchronized (this) {
            dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }
    /**
     * Minimum feeds the second row's value text and every loading comparison, which is why 0x80
     * appears in all the loading masks.
     */
    @Override
    public void setMinimumValue(BigDecimal value) {
        minimum = value;
        synchronized(this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }
    /**
     * Maximum only feeds the second row's label, through bit 0x8.
     */
    @Override
    public void setMaximumValue(BigDecimal value) {
        maximum = value;
        synchronized(this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }
    /**
     * Balance, bit 0x400, gives the value text of rows five and six and their loading states.
     */
    @Override
    public void setBalanceValue(BigDecimal value) {
        balance = value;
        synchronized(this) {
            dirtyFlags |= 0x400;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    /**
     * Fee, bit 0x10, is formatted into the 9% labels of rows five and six.
     */
    @Override
    public void setFeeValue(BigDecimal value) {
        fee = value;
        synchronized(this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(116);
        requestRebind();
    }
    /**
     * Limit, bit 0x800, gives the value text and loading states of rows three and four.
     */
    @Override
    public void setLimitValue(BigDecimal value) {
        limit = value;
        synchronized(this) {
            dirtyFlags |= 0x800;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }
    /**
     * Total, bit 0x20, is formatted into the 21% labels of rows three and four.
     */
    @Override
    public void setTotalValue(BigDecimal value) {
        total = value;
        synchronized(this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(118);
        requestRebind();
    }
    /**
     * Average, bit 0x100, gives the value text and loading states of rows seven and eight.
     */
    @Override
    public void setAverageValue(BigDecimal value) {
        average = value;
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(119);
        requestRebind();
    }
    /**
     * Threshold, bit 0x1, is formatted into the 0% labels of rows seven and eight.
     */
    @Override
    public void setThresholdValue(BigDecimal value) {
        threshold = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    /**
     * No observed field change is handled here, so none marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Selection supplies formatCurrency for every amount, so bit 0x4 refreshes all labels and
     * value texts; with a null selection each formatted amount is null.
     */
    @Override
    public void setSelection(DialogUtils.DialogCompanion selection) {
        this.selection = selection;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(129);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the bits under the lock means a setter running during this pass
        // sets its bit on the cleared field and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value is read once, so every text and flag below comes from the same snapshot.
        java.math.BigDecimal thresholdValue = threshold;
        java.lang.String formattedValue = this.formattedValue;
        app.ui2.DialogUtils.DialogCompanion selection = this.selection;
        java.math.BigDecimal maximumBigDecimal = maximum;
        java.math.BigDecimal feeValue = fee;
        java.math.BigDecimal totalValue = total;
        java.math.BigDecimal minimumValue = minimum;
        java.math.BigDecimal averageValue = average;
        boolean active = enabled;
        java.math.BigDecimal balanceValue = balance;
        java.math.BigDecimal limitValue = limit;
        // Threshold, selection and full-invalidate bits decide whether the 0% texts are rebuilt.
        long vat0Flags = dirtyFlags & 0x1005L;
        String vat0SingleText;
        String vat0Text;

        if ((dirtyFlags & 0x1dbdL) != 0L && vat0Flags != 0L) {
            String thresholdText;
            if (selection != null) {
                thresholdText = selection.formatCurrency(thresholdValue);
            } else {
                thresholdText = null;
            }

            // Each text gets its own builder; the single-value and value formats both receive the
            // rate label 0% and the formatted threshold.
            StringBuilder stringBuilder = new StringBuilder();
            String format = mRoot.getResources().getString(R.string.daily_totals_details_vat_single_value);
            vat0SingleText = StringFormatter.appendFormatted(format, new Object[]{"0%" }, stringBuilder, thresholdText);

            StringBuilder stringBuilder1 = new StringBuilder();
            String valueFormat = mRoot.getResources().getString(R.string.daily_totals_details_vat_value);
            vat0Text = StringFormatter.appendFormatted(valueFormat, new Object[]{"0%" }, stringBuilder1, thresholdText);
        }
        else {
            vat0Text = null;
            vat0SingleText = null;
        }

        String maximumText;
        // The label resource is joined to the formatted maximum by plain string concatenation.
        if ((dirtyFlags & 0x100cL) != 0L) {
            String formattedMaximum = selection != null ? selection.formatCurrency(maximumBigDecimal) : null;
            maximumText = mRoot.getResources().getString(R.string.daily_totals_details_vat) + formattedMaximum;
        }
        else {
            maximumText = null;
        }

        String vat9SingleText;
        String vat9Text;
        // Same pair of texts for the 9% rate, built from the formatted fee.
        if ((dirtyFlags & 0x1014L) != 0L) {
            String feeText;
            if (selection != null) {
                feeText = selection.formatCurrency(feeValue);
            } else {
                feeText = null;
            }

            StringBuilder stringBuilder2 = new StringBuilder();
            String formatString = mRoot.getResources().getString(R.string.daily_totals_details_vat_single_value);
            vat9SingleText = StringFormatter.appendFormatted(formatString, new Object[]{"9%" }, stringBuilder2, feeText);

            StringBuilder stringBuilder3 = new StringBuilder();
            String valueFormatString = mRoot.getResources().getString(R.string.daily_totals_details_vat_value);
            vat9Text = StringFormatter.appendFormatted(valueFormatString, new Object[]{"9%" }, stringBuilder3, feeText);
        }
        else {
            vat9SingleText = null;
            vat9Text = null;
        }

        String vat21SingleText;
        String vat21Text;
        // Same pair for the 21% rate, built from the formatted total.
        if ((dirtyFlags & 0x1024L) != 0L) {
            String totalText;
            if (selection != null) {
                totalText = selection.formatCurrency(totalValue);
            } else {
                totalText = null;
            }

            StringBuilder stringBuilder4 = new StringBuilder();
            String valueLabel = mRoot.getResources().getString(R.string.daily_totals_details_vat_value);
            vat21Text = StringFormatter.appendFormatted(valueLabel, new Object[]{"21%" }, stringBuilder4, totalText);

            StringBuilder stringBuilder5 = new StringBuilder();
            String singleValueLabel = mRoot.getResources().getString(R.string.daily_totals_details_vat_single_value);
            vat21SingleText = StringFormatter.appendFormatted(singleValueLabel, new Object[]{"21%" }, stringBuilder5, totalText);
        }
        else {
            vat21Text = null;
            vat21SingleText = null;
        }

        boolean minimumNotZero;
        String minimumText;
        // Minimum block: the value text needs a selection or minimum change (0x1084), while the
        // zero test runs when minimum or any amount it is compared with changed (0x1d80). A null
        // minimum compares as zero. Non-zero sets 0x1000000 and zero sets 0x800000, which steer
        // the equality chain further down.
        if ((dirtyFlags & 0x1d84L) != 0L) {
            if ((dirtyFlags & 0x1084L) != 0L && selection != null) {
                minimumText = selection.formatCurrency(minimumValue);
            } else {
                minimumText = null;
            }
            long minimumFlags = dirtyFlags & 0x1d80L;
            if (minimumFlags != 0L) {
                int minimumCompare;
                if (minimumValue != null) {
                    minimumCompare = minimumValue.compareTo(BigDecimal.ZERO);
                } else {
                    minimumCompare = 0;
                }
                minimumNotZero = minimumCompare != 0;
                if (minimumFlags != 0L) {
                    if (minimumNotZero) {
                        dirtyFlags = dirtyFlags | 0x1000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L;
                    }
                }
            } else {
                minimumNotZero = false;
            }
        } else {
            minimumText = null;
            minimumNotZero = false;
        }

        boolean averageZero;
        String averageText;
        // Average zero test, with null counting as zero: zero sets 0x100000 and 0x10000000,
        // non-zero sets 0x80000 and 0x8000000 so the minimum-to-average comparison below runs. The
        // text needs a selection or average change.
        if ((dirtyFlags & 0x1184L) != 0L) {
            long averageFlags = dirtyFlags & 0x1180L;
            if (averageFlags != 0L) {
                int averageCompare;
                if (averageValue != null) {
                    averageCompare = averageValue.compareTo(BigDecimal.ZERO);
                } else {
                    averageCompare = 0;
                }
                averageZero = averageCompare == 0;
                if (averageFlags != 0L) {
                    if (averageZero) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x10000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L;
                    }
                }
            } else {
                averageZero = false;
            }
            if ((dirtyFlags & 0x1104L) != 0L && selection != null) {
                averageText = selection.formatCurrency(averageValue);
            } else {
                averageText = null;
            }
        } else {
            averageZero = false;
            averageText = null;
        }

        // Active picks the root layout's visibility, recording the branch as 0x400000 or 0x200000;
        // when the mask is clear the visibility value goes unused, since it is applied only under
        // the same mask.
        long activeFlags = dirtyFlags & 0x1200L;
        int activeVisibility;
        if (activeFlags != 0L) {
            if (activeFlags != 0L) {
                if (active) {
                    dirtyFlags = dirtyFlags | 0x400000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000L;
                }
            }
            activeVisibility = active ? View.GONE : View.VISIBLE;
        } else {
            activeVisibility = 0;
        }

        boolean balanceZero;
        String balanceText;
        // Balance mirrors average: zero, null included, sets 0x40000 and 0x40000000, and non-zero
        // sets 0x20000 and 0x20000000.
        if ((dirtyFlags & 0x1484L) != 0L) {
            long balanceFlags = dirtyFlags & 0x1480L;
            if (balanceFlags != 0L) {
                int balanceCompare;
                if (balanceValue != null) {
                    balanceCompare = balanceValue.compareTo(BigDecimal.ZERO);
                } else {
                    balanceCompare = 0;
                }
                balanceZero = balanceCompare == 0;
                if (balanceFlags != 0L) {
                    if (balanceZero) {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x40000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x20000000L;
                    }
                }
            } else {
                balanceZero = false;
            }
            if ((dirtyFlags & 0x1404L) != 0L && selection != null) {
                balanceText = selection.formatCurrency(balanceValue);
            } else {
                balanceText = null;
            }
        } else {
            balanceZero = false;
            balanceText = null;
        }

        boolean limitZero;
        String limitText;
        // Limit mirrors them too: zero sets 0x10000 and 0x4000000, and non-zero sets 0x8000 and
        // 0x2000000.
        if ((dirtyFlags & 0x1884L) != 0L) {
            if ((dirtyFlags & 0x1804L) != 0L && selection != null) {
                limitText = selection.formatCurrency(limitValue);
            } else {
                limitText = null;
            }

            long limitFlags = dirtyFlags & 0x1880L;
            if (limitFlags != 0L) {
                int limitCompare;
                if (limitValue != null) {
                    limitCompare = limitValue.compareTo(BigDecimal.ZERO);
                } else {
                    limitCompare = 0;
                }
                limitZero = limitCompare == 0;

                if (limitFlags != 0L) {
                    if (limitZero) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x4000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x2000000L;
                    }
                }
            } else {
                limitZero = false;
            }
        } else {
            limitText = null;
            limitZero = false;
        }

        int minimumToAverage;
        boolean averageDiffers;
        boolean averageMatches;
        // Runs only for a non-zero average, whose bits were set above; a null minimum counts as
        // equal.
        if ((dirtyFlags & 0x8080000L) != 0L) {
            if (minimumValue != null) {
                minimumToAverage = minimumValue.compareTo(averageValue);
            } else {
                minimumToAverage = 0;
            }
            averageDiffers = (dirtyFlags & 0x8000000L) != 0L && minimumToAverage != 0;
            averageMatches = (dirtyFlags & 0x80000L) != 0L && minimumToAverage == 0;
        } else {
            minimumToAverage = 0;
            averageMatches = false;
            averageDiffers = false;
        }

        int minimumToBalance;
        boolean balanceMatches;
        boolean balanceDiffers;
        // Same comparison of minimum with a non-zero balance.
        if ((dirtyFlags & 0x20020000L) != 0L) {
            if (minimumValue != null) {
                minimumToBalance = minimumValue.compareTo(balanceValue);
            } else {
                minimumToBalance = 0;
            }
            balanceMatches = (dirtyFlags & 0x20000L) != 0L && minimumToBalance == 0;
            balanceDiffers = (dirtyFlags & 0x20000000L) != 0L && minimumToBalance != 0;
        } else {
            minimumToBalance = 0;
            balanceMatches = false;
            balanceDiffers = false;
        }

        boolean limitMatches;
        boolean limitDiffers;
        // Runs when limit or minimum is non-zero. limitMatches is true when minimum equals limit,
        // and under a non-zero minimum it also records 0x4000 or 0x2000; limitDiffers needs a
        // non-zero limit.
        if ((dirtyFlags & 0x3008000L) != 0L) {
            int minimumToLimit;
            if (minimumValue != null) {
                minimumToLimit = minimumValue.compareTo(limitValue);
            } else {
                minimumToLimit = 0;
            }
            if ((dirtyFlags & 0x3000000L) != 0L) {
                limitMatches = minimumToLimit == 0;

                if ((dirtyFlags & 0x1000000L) != 0L) {
                    if (limitMatches) {
                        dirtyFlags = dirtyFlags | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L;
                    }
                }
            } else {
                limitMatches = false;
            }
            limitDiffers = (dirtyFlags & 0x8000L) != 0L && minimumToLimit != 0;
        } else {
            limitDiffers = false;
            limitMatches = false;
        }

        boolean limitRowLoading;
        // Rows three and four: a zero limit puts both into the loading state; otherwise row three
        // loads when minimum equals limit and row four when they differ. Example: minimum 5 and
        // limit 5 give true and false, limit 7 gives false and true, and limit 0 gives true and
        // true.
        if ((dirtyFlags & 0x1880L) != 0L) {
            if (limitZero) {
                limitDiffers = true;
            }
            limitRowLoading = limitZero ? true : limitMatches;
        } else {
            limitRowLoading = false;
            limitDiffers = false;
        }

        boolean balanceRowLoading;
        // Rows five and six follow the same rule with balance.
        if ((dirtyFlags & 0x1480L) != 0L) {
            balanceRowLoading = balanceZero ? true : balanceMatches;
            if (balanceZero) {
                balanceDiffers = true;
            }
        } else {
            balanceRowLoading = false;
            balanceDiffers = false;
        }

        boolean averageRowLoading;
        // Rows seven and eight follow the same rule with average.
        if ((dirtyFlags & 0x1180L) != 0L) {
            averageRowLoading = averageZero ? true : averageMatches;
            if (averageZero) {
                averageDiffers = true;
            }
        } else {
            averageRowLoading = false;
            averageDiffers = false;
        }

        // From here balanceMatches and averageMatches are reused for the second row, after rows
        // five to eight have already taken their values from them, so this order must stay. When
        // limit did not match (0x2000), balanceMatches is recomputed as minimum equals balance.
        if ((dirtyFlags & 0x2000L) != 0L) {
            balanceMatches = (minimumValue != null ? minimumValue.compareTo(balanceValue) : minimumToBalance) == 0;
        }
        long limitMatchFlags = dirtyFlags & 0x1000000L;
        // Under a non-zero minimum, a limit match forces balanceMatches true, and the outcome is
        // recorded as 0x100000000 or 0x80000000.
        if (limitMatchFlags != 0L) {
            if (limitMatches) {
                balanceMatches = true;
            }

            if (limitMatchFlags != 0L) {
                if (balanceMatches) {
                    dirtyFlags = dirtyFlags | 0x100000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000000L;
                }
            }
        } else {
            balanceMatches = false;
        }
        // Average is compared only if neither limit nor balance matched; an earlier match forces
        // averageMatches true, and a zero minimum clears it.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            averageMatches = (minimumValue != null ? minimumValue.compareTo(averageValue) : minimumToAverage) == 0;
        }
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (balanceMatches) {
                averageMatches = true;
            }
        } else {
            averageMatches = false;
        }
        long minimumRowFlags = dirtyFlags & 0x1d80L;
        // The second row loads when minimum is non-zero and equals the limit, balance or average.
        // After a full invalidate, minimum 10 with limit 4, balance 10 and average 3 gives true;
        // minimum 10 against 4, 6 and 3 gives false; minimum 0 gives false.
        boolean minimumRowLoading = minimumRowFlags != 0L && minimumNotZero ? averageMatches : false;
        // Only on a full invalidate does the first row take its label from the date_and_time
        // string and get made visible.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ViewStrings.setTextFromResource(mRoot, R.string.date_and_time,
                    firstRow);
            firstRow.setVisible(true);
        }
        // Rows receive only values whose masks were dirty, so unchanged rows keep their current
        // texts and states.
        if ((dirtyFlags & 0x1002L) != 0L) {
            firstRow.setEmail(formattedValue);
        }
        if ((dirtyFlags & 0x100cL) != 0L) {
            secondRow.setLastName(maximumText);
        }
        if ((dirtyFlags & 0x1084L) != 0L) {
            secondRow.setEmail(minimumText);
        }
        if (minimumRowFlags != 0L) {
            secondRow.setLoading(minimumRowLoading);
        }
        if ((dirtyFlags & 0x1024L) != 0L) {
            // Rows three and four take the 21% value and single-value labels and share the limit
            // text.
            thirdRow.setLastName(vat21Text);
        }
        if ((dirtyFlags & 0x1024L) != 0L) {
            fourthRow.setLastName(vat21SingleText);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            thirdRow.setEmail(limitText);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            fourthRow.setEmail(limitText);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            thirdRow.setLoading(limitRowLoading);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            fourthRow.setLoading(limitDiffers);
        }
        if ((dirtyFlags & 0x1014L) != 0L) {
            fifthRow.setLastName(vat9Text);
        }
        if ((dirtyFlags & 0x1014L) != 0L) {
            sixthRow.setLastName(vat9SingleText);
        }
        if ((dirtyFlags & 0x1404L) != 0L) {
            fifthRow.setEmail(balanceText);
        }
        if ((dirtyFlags & 0x1404L) != 0L) {
            sixthRow.setEmail(balanceText);
        }
        if ((dirtyFlags & 0x1480L) != 0L) {
            fifthRow.setLoading(balanceRowLoading);
        }
        if ((dirtyFlags & 0x1480L) != 0L) {
            sixthRow.setLoading(balanceDiffers);
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            seventhRow.setLastName(vat0Text);
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            eighthRow.setLastName(vat0SingleText);
        }
        if ((dirtyFlags & 0x1104L) != 0L) {
            seventhRow.setEmail(averageText);
        }
        if ((dirtyFlags & 0x1104L) != 0L) {
            eighthRow.setEmail(averageText);
        }
        if ((dirtyFlags & 0x1180L) != 0L) {
            seventhRow.setLoading(averageRowLoading);
        }
        if ((dirtyFlags & 0x1180L) != 0L) {
            eighthRow.setLoading(averageDiffers);
        }
        // Visibility is applied only when active changed or a full invalidate is pending.
        if ((dirtyFlags & 0x1200L) != 0L) {
            rootLayout.setVisibility(activeVisibility);
        }
        // Running each row's pending bindings applies the values just pushed into them now,
        // instead of on a later pass of their own.
        firstRow.executePendingBindings();
        secondRow.executePendingBindings();
        thirdRow.executePendingBindings();
        fourthRow.executePendingBindings();
        fifthRow.executePendingBindings();
        sixthRow.executePendingBindings();
        seventhRow.executePendingBindings();
        eighthRow.executePendingBindings();
    }

    /**
     * Pending when this binding has bits set or any of the eight rows reports pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstRow.hasPendingBindings()) { return true; }
        if (secondRow.hasPendingBindings()) { return true; }
        if (thirdRow.hasPendingBindings()) { return true; }
        if (fourthRow.hasPendingBindings()) { return true; }
        if (fifthRow.hasPendingBindings()) { return true; }
        if (sixthRow.hasPendingBindings()) { return true; }
        if (seventhRow.hasPendingBindings()) { return true; }
        if (eighthRow.hasPendingBindings()) { return true; }
        return false;
    }

    /**
     * 0x1000 is in every field mask in executeBindings, so it forces a full recompute; the rows
     * are invalidated as well before one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        firstRow.invalidateAll();
        secondRow.invalidateAll();
        thirdRow.invalidateAll();
        fourthRow.invalidateAll();
        fifthRow.invalidateAll();
        sixthRow.invalidateAll();
        seventhRow.invalidateAll();
        eighthRow.invalidateAll();

        requestRebind();
    }

}
