/*
 * Settings screen that connects its buttons to opening web pages in an external app, navigating to
 * the tutorial, or showing short notices, and that displays the app version. After the view is
 * created, the listeners are set first and the version is then read from the package manager. Each
 * link button goes through openUrl, which turns a missing handler app into a toast instead of a
 * crash. The binding follows the same create and destroy window as the other fragments.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setAppVersion()
    }

    private fun setupClickListeners() {
        binding.themeSwitch.setOnCheckedChangeListener { _, _ ->
            Toast.makeText(requireContext(), "Tema dəyişimi növbəti versiyada əlavə ediləcək", Toast.LENGTH_SHORT).show()
        }
        binding.addApiButton.setOnClickListener {
            Toast.makeText(requireContext(), "API artırma funksiyası növbəti versiyada əlavə ediləcək", Toast.LENGTH_SHORT).show()
        }

        binding.licenseButton.setOnClickListener {
            openUrl("https://developer-site.example/app/rca/licence.html")
        }
        binding.privacyPolicyButton.setOnClickListener {
            openUrl("https://developer-site.example/app/rca/gizliliksiyaseti.html")
        }
        binding.otherAppsButton.setOnClickListener {
            openUrl("https://developer-site.example/app/")
        }
        binding.aboutUsButton.setOnClickListener {
            openUrl("https://developer-site.example/vebaz/")
        }
        binding.aboutAppButton.setOnClickListener {
            openUrl("https://developer-site.example/app/rca")
        }
        binding.followUsButton.setOnClickListener {
            openUrl("https://developer-site.example/followme/")
        }

        binding.tutorialButton.setOnClickListener {
            // Navigates by action id; the id must be an action valid from the current destination,
            // or NavController throws IllegalArgumentException.
            findNavController().navigate(R.id.action_settingsFragment_to_tutorialFragment)
        }
    }

    private fun openUrl(url: String) {
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for the URI.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A long toast replaces the crash; other exceptions are not caught here.
            Toast.makeText(requireContext(), "Bu linki açmaq üçün uyğun proqram tapılmadı.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Tətbiqin versiya nömrəsini paket məlumatından götürüb ekranda göstərir.
     */
    private fun setAppVersion() {
        try {
            // The app looks up its own package name with flags 0, so only the basic package info
            // is requested.
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version = packageInfo.versionName
            binding.appVersionTextView.text = "Version $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // GONE removes the version text and its space instead of leaving an empty label.
            binding.appVersionTextView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}
