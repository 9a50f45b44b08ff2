/*
 * Shows the tutorial screen. Four buttons open web pages in whatever app handles them, and a
 * subtitle shows the installed version name. Every link goes through openUrl, which shows a toast
 * instead of crashing when no app can open it.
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

import com.drarizo.rjcrptoalert.databinding.FragmentTutorialBinding

class TutorialFragment : Fragment() {

    private var _binding: FragmentTutorialBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The code names no separate tutorial pages: support opens the support page, the other
        // cards the app's page.
        binding.supportButton.setOnClickListener { openUrl("https://app-portal.example/app/rca/api/destek.html") }
        binding.youtubeButton.setOnClickListener { openUrl("https://developer-site.example/app/rca") }
        binding.udemyButton.setOnClickListener { openUrl("https://developer-site.example/app/rca") }
        binding.pdfButton.setOnClickListener { openUrl("https://developer-site.example/app/rca") }
        try {
            // Looks up this app's own package, with flags 0, to read its versionName.
            val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            binding.tutorialVersionSubtitle.text = "Version $version"
        } catch (e: PackageManager.NameNotFoundException) {
            binding.tutorialVersionSubtitle.visibility = View.GONE
        }
    }

    private fun openUrl(url: String) {
        try {
            // ACTION_VIEW lets the system pick an app for the parsed URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Bu linki açmaq üçün uyğun proqram tapılmadı.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }
}
