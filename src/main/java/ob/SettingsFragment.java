package ob;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import hc.IntentHelper;
import ic.AppInfo;
import ic.HttpClient;
import ic.NetworkUtils;
import ic.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ulike.freevideodownloader.videodownloader.allvideo.J_ui.activities.MainActivity;
import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.LMvdApp;
import vb.DownloadRepository;
import yb.DownloadItem;
import yb.SettingsPrefs;

/**
 * Settings screen. Every handler changes the shared prefs object and writes it back through
 * store.saveSettings straight away, so each choice is stored as soon as it is made.
 */
public class SettingsFragment extends Fragment
{
	public Context context;

	public View rootView;

	public final List<DownloadItem> activeDownloads = new ArrayList<>();
	public final List<DownloadItem> mobileDownloads = new ArrayList<>();

	public TextView maxDownloadText, versionText, engineNameView;
	public LinearLayout contactLayout, rateLayout, shareLayout, updatesLayout, helpLayout;
	public SwitchCompat downloadLimitSwitch, downloadingSwitch, mobileSwitch;
	public CardView maxDownloadCard;
	public Button engineButton;

	public int updateStatus;

	public SettingsPrefs prefs;
	public SettingsStore store;
	public ProgressDialog progressDialog;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		store = new SettingsStore(getContext());

		// prefs is read once here. All later handlers change this same instance, so the UI and the
		// stored settings stay in step only while every change goes through it.
		prefs = store.getSettings();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragmentmenu, container, false);

		context = container.getContext();

		// This overwrites the container's context, so context is the inflater's.
		context = inflater.getContext();

		downloadLimitSwitch = rootView.findViewById(R.id.switch_download_limit);

		downloadingSwitch = rootView.findViewById(R.id.switch_downloading);

		mobileSwitch = rootView.findViewById(R.id.switch_mobile);

		maxDownloadCard = rootView.findViewById(R.id.choose_max_download);

		contactLayout = rootView.findViewById(R.id.settings_contact);
		updatesLayout = rootView.findViewById(R.id.settings_updates);
		rateLayout = rootView.findViewById(R.id.settings_rateus);
		helpLayout = rootView.findViewById(R.id.settings_help);
		shareLayout = rootView.findViewById(R.id.settings_share);


		maxDownloadText = rootView.findViewById(R.id.set_maximum_download);

		engineNameView = rootView.findViewById(R.id.engine_name);

		versionText = rootView.findViewById(R.id.settings_version_text);

		engineButton = rootView.findViewById(R.id.settings_engines);

		return rootView;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// context is cleared here; an update check still running then drops its reply.
		context = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		setupListeners();
	}

	/**
	 * @brief  for initialising listeners of the layout components
	 */
	public final void setupListeners()
	{
		// show TOS dialog
		helpLayout.setOnClickListener(this::onHelpClick);

		// download engine popup
		engineButton.setOnClickListener(this::onEngineClick);

		// app version
		versionText.setText(context.getString(R.string.blank_s, AppInfo.getVersionName(context)));

		// initialize download limit
		refreshUi();

		// Both switches are set before their listeners are attached below. This stops the initial
		// state from firing onDownloadingChanged or onMobileChanged and saving it again.
		boolean isDownload = store.getSettings().isDownloadingEnabled();
		boolean mobileDownloading = store.getSettings().isMobileDataEnabled();

		downloadingSwitch.setChecked(isDownload);
		mobileSwitch.setChecked(mobileDownloading);

		rateLayout.setOnClickListener(this::onRateClick);

		contactLayout.setOnClickListener(this::onContactClick);

		shareLayout.setOnClickListener(this::onShareClick);

		updatesLayout.setOnClickListener(this::onUpdatesClick);

		mobileSwitch.setOnCheckedChangeListener(this::onMobileChanged);

		downloadLimitSwitch.setOnCheckedChangeListener(this::onDownloadLimitChanged);

		maxDownloadText.setOnClickListener(this::onMaxDownloadClick);

		downloadingSwitch.setOnCheckedChangeListener(this::onDownloadingChanged);
	}

	/**
	 * @brief  for changing the downloading state i.e either downloads are ON or OFF
	 */
	public void onDownloadingChanged(CompoundButton buttonView, boolean isChecked)
	{
		prefs.setDownloadingEnabled(isChecked);
		store.saveSettings(prefs);

		if (isChecked == false)
		{
			// These are the downloads paused below, one by one.
			activeDownloads.clear();
			activeDownloads.addAll(DownloadRepository.getInstance(getContext()).getDownloads());

			for (int i = 0; i < activeDownloads.size(); i++)
			{
				// Each pause has its own try, so one failing download does not stop the rest from
				// being paused.
				try
				{
					LMvdApp.instance.downloadService.pauseDownload(activeDownloads.get(i).getId());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @brief  for checking the server for a newer app version
	 */
	public class UpdateCheckTask extends AsyncTask<String, String, String>
	{
		public JSONObject json;

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is kept in a field so onPostExecute can dismiss it.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(getString(R.string.setload));
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... args)
		{
			// This is a GET with no body. A null result skips parsing.
			json = new HttpClient().request("http://app-settings.example/HDV_Settings.php", "GET", null);
			// Reset for each check, so a failed reply after an earlier success ends in the error toast.
			updateStatus = 0;
			if (json != null)
			{
				try
				{
					// updateStatus is set only when the response has an integer "success". Any
					// value other than 1 ends in the error toast.
					updateStatus = json.getInt("success");
				}
				catch (JSONException ignored)
				{
					ignored.printStackTrace();
				}
			}
			return null;
		}

		@Override
		public void onPostExecute(String fileUrl)
		{
			super.onPostExecute(fileUrl);
			if (context == null)
			{
				return;
			}
			progressDialog.dismiss();
			if (updateStatus == 1)
			{
				String versionName;
				int versionCode;
				try
				{
					JSONArray jsonArray = json.getJSONArray("data");
					JSONObject jsonObject;
					// Only the first entry of "data" is read.
					jsonObject = jsonArray.getJSONObject(0);
					versionCode = jsonObject.getInt("Version_Code");
					versionName = jsonObject.getString("Version_Name");
					// The update dialog appears only when the server's code is strictly greater
					// than the installed one. An equal code shows the no-update dialog.
					if (versionCode > AppInfo.getVersionCode(context))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle(R.string.updatetitle);
						builder.setIcon(R.mipmap.ic_launcher);
						builder.setMessage("Update " + versionName + " " + context.getString(R.string.update_positive_msg));
						builder.setPositiveButton(R.string.updatepos, null);
						builder.setNegativeButton(R.string.cancel, null);
						builder.setCancelable(true);
						AlertDialog dialog = builder.create();
						// This is called after create, so it overrides the builder's
						// setCancelable(true).
						dialog.setCancelable(false); // if true, user can cancel it by touching outside
						// The buttons can only be reached once the dialog is shown. Setting their
						// click listener directly means the dialog closes only through these
						// listeners.
						dialog.setOnShowListener(dialogInterface -> styleUpdateDialog(dialog, dialogInterface));
						dialog.show();
					}
					else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle(R.string.noup);
						builder.setIcon(R.mipmap.ic_launcher);
						builder.setMessage(context.getString(R.string.update_negative_msg));
						builder.setPositiveButton(R.string.ok, null);
						builder.setCancelable(true);
						AlertDialog dialog = builder.create();
						dialog.setCancelable(false); // if true, user can cancel it by touching outside
						dialog.setOnShowListener(dialogInterface -> styleNoUpdateDialog(dialog, dialogInterface));
						dialog.show();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(context, R.string.updateerror, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * @brief  for styling the updates Dialog displayed to the users
		 */
		public void styleUpdateDialog(AlertDialog dialog, DialogInterface dialogInterface)
		{
			Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			positive.setTextColor(getResources().getColor(R.color.black));
			negative.setTextColor(getResources().getColor(R.color.material_cancel));
			positive.setOnClickListener(view -> onUpdateConfirmClick(dialog, view));
			negative.setOnClickListener(view -> dialog.dismiss());
		}

		/**
		 * @brief  for styling the no-update Dialog displayed to the users
		 */
		public void styleNoUpdateDialog(AlertDialog dialog, DialogInterface dialogInterface)
		{
			Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			positive.setTextColor(getResources().getColor(R.color.black));
			positive.setOnClickListener(view -> dialog.dismiss());
		}

		public void onUpdateConfirmClick(AlertDialog dialog, View view)
		{
			IntentHelper.openStorePage(context);
			dialog.dismiss();
		}
	}

	public void onUpdatesClick(View view)
	{
		//check for updates
		if (NetworkUtils.isInternetAvailable())
		{
			new UpdateCheckTask().execute();
		}
		else
		{
			MainActivity.getInstance().showMessage(context.getString(R.string.nointernet));
		}
	}

	/**
	 * @brief  for showing the available downloading engines which can be used
	 */
	public void showEngineDialog()
	{
		String[] listEngine = context.getResources().getStringArray(R.array.engine);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.chooseengine);
		// The stored engine is used as a position in R.array.engine, and which is a position in
		// that same array. refreshUi indexes the array with it too, so the value must stay below
		// the array length.
		builder.setSingleChoiceItems(listEngine, prefs.getEngine(), this::onEngineSelected);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * @param which
	 * @brief  for handling the selected download engine
	 */
	public void onEngineSelected(DialogInterface dialogInterface, int which)
	{
		prefs.setEngine(which);
		store.saveSettings(prefs);

		refreshUi();

		dialogInterface.dismiss();
	}

	/**
	 * @brief for showing the MAX download limit
	 */
	public void showMaxLimitDialog()
	{
		// There are six fixed choices. The 6 written when the limit switch is turned off is the
		// largest of them.
		String[] listLimit = new String[6];

		for (int i = 0; i < listLimit.length; i++)
		{
			listLimit[i] = String.valueOf(i + 1);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.maxlimit);
		builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss());
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice);
		adapter.addAll(listLimit);
		// The rows hold "1" to "6" at indexes 0 to 5, so the checked row is the stored limit minus
		// one. For example, a limit of 3 checks index 2. A stored limit outside 1 to 6 gives an
		// index outside the list.
		builder.setSingleChoiceItems(adapter, prefs.getMaxDownloads() - 1, (dialogInterface, which) -> onMaxLimitSelected(listLimit, dialogInterface, which));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * @param listLimit
	 * @param which
	 * @brief  for handling the selected max download limit
	 */
	public void onMaxLimitSelected(String[] listLimit, DialogInterface dialogInterface, int which)
	{
		// This turns the row back into its label's number, so which 0 saves 1 and which 5 saves 6.
		prefs.setMaxDownloads(Integer.parseInt(listLimit[which]));
		store.saveSettings(prefs);
		dialogInterface.dismiss();
		refreshUi();
	}

	/**
	 * @brief  for handling the download limit switch
	 */
	@SuppressLint("WrongConstant")
	public void onDownloadLimitChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The card's visibility follows the switch. refreshUi applies the same rule again
		// afterwards.
		if (!isChecked)
		{
			prefs.setDownloadLimitEnabled(false);
			// on switch OFF reset max download count to 6
			prefs.setMaxDownloads(6);
			store.saveSettings(prefs);

			maxDownloadCard.setVisibility(View.GONE);
		}
		else
		{
			prefs.setDownloadLimitEnabled(true);
			store.saveSettings(prefs);

			maxDownloadCard.setVisibility(View.VISIBLE);
		}
		refreshUi();
	}

	/**
	 * @param view
	 * @brief  for showing the max download limit dialog onClick()
	 */
	public void onMaxDownloadClick(View view)
	{
		showMaxLimitDialog();
	}

	public void onContactClick(View view)
	{
		// The mail subject carries the installed version name.
		IntentHelper.sendEmail(context, "support@developer.example", "Suggest To Video Downloader (Version " + AppInfo.getVersionName(context) + ")", "");
	}

	public void onShareClick(View view)
	{
		IntentHelper.shareText(context, context.getString(R.string.sharetext));
	}

	/**
	 * @param view
	 * @brief  for showing downloading engine list onClick()
	 */
	public void onEngineClick(View view)
	{
		showEngineDialog();
	}

	/**
	 * @param view
	 * @brief  for rating the app onClick()
	 */
	public void onRateClick(View view)
	{
		IntentHelper.openStorePage(context);
	}

	/**
	 * @brief  for showing the changes to the UI for new updated settings preferences
	 */
	@SuppressLint("WrongConstant")
	public void refreshUi()
	{
		int maxDownloads = prefs.getMaxDownloads();

		engineNameView.setText(context.getResources().getStringArray(R.array.engine)[prefs.getEngine()]);

		if (prefs.isDownloadLimitEnabled())
		{
			downloadLimitSwitch.setChecked(true);
			maxDownloadCard.setVisibility(View.VISIBLE);
			maxDownloadText.setText(context.getString(R.string.blank, maxDownloads));
		}
		else
		{
			if (prefs.isDownloadLimitEnabled() == false)
			{
				downloadLimitSwitch.setChecked(false);
				maxDownloadCard.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * @param view
	 * @brief  for showing the Tos info to the user
	 */
	public void onHelpClick(View view)
	{
		showTosDialog();
	}

	/**
	 * @param buttonView
	 * @param isChecked
	 * @brief  for handling the mobile switch state change
	 */
	public void onMobileChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			prefs.setMobileDataEnabled(true);
			store.saveSettings(prefs);
			// Setting the same checked state again does not fire this listener a second time. In
			// every branch, the switch ends up matching the saved value.
			mobileSwitch.setChecked(true);
		}
		else
		{
			// With no stored downloads, mobile data is turned off without asking.
			if (DownloadRepository.getInstance(context).getDownloadCount() != 0)
			{
				// These are the downloads that cancelMobileDownloads updates if the user confirms.
				mobileDownloads.clear();
				mobileDownloads.addAll(DownloadRepository.getInstance(getContext()).getDownloads());
				// With an empty list, nothing is saved, so prefs keep mobile data enabled.
				if (mobileDownloads.size() <= 0)
				{
					return;
				}
				// A confirmation is asked for only while the device is on mobile data. Until the
				// user answers, prefs still say enabled.
				if (NetworkUtils.isMobileConnected(context))
				{
					// The switch shows off while the dialog is open. onMobileCancelClick turns it
					// back on.
					showActivationDialog();
				}
				else
				{
					prefs.setMobileDataEnabled(false);
					store.saveSettings(prefs);
					mobileSwitch.setChecked(false);
				}
			}
			else
			{
				prefs.setMobileDataEnabled(false);
				store.saveSettings(prefs);
				mobileSwitch.setChecked(false);
			}
		}
	}

	/**
	 * @brief  asks for confirmation before turning MOBILE downloading OFF
	 */
	public void showActivationDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alert);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage(context.getString(R.string.actived));
		builder.setPositiveButton(context.getString(R.string.pauseoff), null);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false); // if true, user can cancel it by touching outside
		dialog.setOnShowListener(dialogInterface -> styleActivationButtons(dialog, dialogInterface));
		dialog.show();
	}

	/**
	 * @brief  so that button has font colors
	 */
	public void styleActivationButtons(AlertDialog dialog, DialogInterface dialogInterface)
	{
		Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		positive.setTextColor(getResources().getColor(R.color.black));
		negative.setTextColor(getResources().getColor(R.color.material_cancel));
		positive.setOnClickListener(view -> onMobileConfirmClick(dialog, view));
		negative.setOnClickListener(view -> onMobileCancelClick(dialog, view));
	}

	public void onMobileConfirmClick(AlertDialog dialog, View view)
	{
		cancelMobileDownloads();
		prefs.setMobileDataEnabled(false);
		store.saveSettings(prefs);
		mobileSwitch.setChecked(false);
		dialog.dismiss();
	}

	public void onMobileCancelClick(AlertDialog dialog, View view)
	{
		prefs.setMobileDataEnabled(true);
		store.saveSettings(prefs);
		// The switch is off at this point. Checking it calls onMobileChanged(true), which saves
		// true once more.
		mobileSwitch.setChecked(true);
		dialog.dismiss();
	}

	/**
	 * @brief  updates the state of the listed downloads when MOBILE is turned OFF
	 */
	public void cancelMobileDownloads()
	{
		for (int i = 0; i < mobileDownloads.size(); i++)
		{
			// Every download collected in mobileDownloads gets STATUS_PAUSED and is then sent to the
			// download service.
			mobileDownloads.get(i).setStatus(DownloadItem.STATUS_PAUSED);
			LMvdApp.instance.downloadService.updateDownload(mobileDownloads.get(i));
		}
	}

	/**
	 * @brief  provides popup dialog to display proper instructions
	 */
	public void showTosDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog's content comes from R.layout.tos_popup, with no parent.
		builder.setView(getLayoutInflater().inflate(R.layout.tos_popup, null));
		builder.setTitle(R.string.how_to_use_this_app);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setPositiveButton(R.string.iunder, null);
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.setCancelable(false); // if true, user can cancel it by touching outside

		// the positive button dismisses the dialog through its own click listener
		dialog.setOnShowListener(dialogInterface -> {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> dialogInterface.dismiss());
		});
		dialog.show();
	}
}
